package com.talsalio.android.domain

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeout

/**
 * Runs one piece of work per invoke and reports its steps as [InvokeStatus]: started, then success
 * or the error [doWork] threw.
 */
abstract class Interactor<in P> {

    operator fun invoke(params: P, timeoutMs: Long = defaultTimeoutMs): Flow<InvokeStatus> = flow {
        withTimeout(timeoutMs) {
            emit(InvokeStatus.InvokeStarted)
            doWork(params)
            emit(InvokeStatus.InvokeSuccess)
        }
    }.catch { e ->
        emit(InvokeStatus.InvokeError(e))
    }

    protected abstract suspend fun doWork(params: P)

    companion object {
        private val defaultTimeoutMs = TimeUnit.MINUTES.toMillis(5)
    }
}
