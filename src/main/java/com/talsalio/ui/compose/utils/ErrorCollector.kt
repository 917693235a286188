/*
 * Shows one error at a time on a nullable error stream: each error is forwarded, held until the
 * timeout flow or a removal signal from SnackbarManager yields a value, then cleared with null.
 */
package com.talsalio.ui.compose.utils

import androidx.compose.material.SnackbarDuration
import com.talsalio.extensions.delayFlow
import com.talsalio.ui.compose.common.UiError
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow

internal class ErrorCollector(
    private val collector: FlowCollector<UiError?>,
    private val manager: SnackbarManager
) :
    FlowCollector<UiError> {

    override suspend fun emit(value: UiError) {

        collector.emit(value)

        // the error stays until it times out or is removed
        merge(
            delayFlow(SnackbarDuration.Long.ordinal.seconds, Unit),
            manager.removeErrorSignal.receiveAsFlow()
        ).firstOrNull()

        // Because emit suspends until here, the caller can deliver the next pending error only
        // after this one is cleared.
        collector.emit(null)
    }
}
