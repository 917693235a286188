package com.talsalio.android.domain

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * A simpler version of [SubjectInteractor] which is designed to execute a single piece of
 * asynchronous work via [doWork]. Useful for operations which we only want to return a single status
 * as to whether the work was successful or not.
 */
abstract class ResultStatusInteractor<in P, T : Any> {
    /**
     * Replay of 1 lets a late observer rerun the work for the last params. DROP_OLDEST means
     * tryEmit never fails, and newer params replace pending ones.
     */
    private val paramState =
        MutableSharedFlow<P>(replay = 1, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private suspend fun createObservable(params: P): Flow<InvokeResultStatus<T>> = flow {
        // Bounds doWork to five minutes, counted from the start of this block.
        withTimeout(defaultTimeoutMs) {
            // Starting
            emit(InvokeResultStatus.InvokeStarted)

            // Call ready
            emit(InvokeResultStatus.InvokeSuccess(doWork(params)))
        }
    }.catch { e ->
        // Call error
        emit(InvokeResultStatus.InvokeError(e))
    }

    operator fun invoke(params: P) {
        paramState.tryEmit(params)
    }

    /**
     * A newer invoke cancels the work still running for older params.
     */
    @OptIn(ExperimentalCoroutinesApi::class) // For flatMapLatest
    fun observe(): Flow<InvokeResultStatus<T>> = paramState.flatMapLatest { createObservable(it) }

    protected abstract suspend fun doWork(params: P): T

    companion object {
        private val defaultTimeoutMs = TimeUnit.MINUTES.toMillis(5)
    }
}
