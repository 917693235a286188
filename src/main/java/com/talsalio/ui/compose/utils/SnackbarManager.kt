/*
 * Queues UI errors and exposes them as a flow that starts with null and shows one error at a time.
 * addError fills a three-slot buffer that drops the oldest pending error when full.
 */
package com.talsalio.ui.compose.utils

import com.talsalio.ui.compose.common.UiError
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow

class SnackbarManager @Inject constructor() {

    private val pendingErrors: Channel<UiError> = Channel(
        3,
        BufferOverflow.DROP_OLDEST
    )
    /**
     * Rendezvous, so removeCurrentError suspends until a shown error's wait receives the signal.
     */
    internal val removeErrorSignal: Channel<Unit> = Channel(Channel.RENDEZVOUS)

    val errors: Flow<UiError?> = flow { // starts with no error shown
        emit(null)
        pendingErrors.receiveAsFlow().collect {
            ErrorCollector(this, this@SnackbarManager).emit(it)
        }
    }

    suspend infix fun addError(error: UiError) {
        pendingErrors.send(error)
    }

    suspend fun removeCurrentError() {
        removeErrorSignal.send(Unit)
    }
}
