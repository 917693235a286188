/*
 * Turns a flow of InvokeStatus values into callbacks run in a coroutine launched on the given
 * scope. The lambda overload wraps its callbacks in an InvokeStatusWatcher and delegates to the
 * watcher overload, which passes them to collectForResult. Collection lasts until the flow
 * completes or the returned Job is cancelled.
 */
package com.talsalio.android.domain.extensions

import com.talsalio.android.domain.InvokeStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Returns at once without waiting for any status; cancelling the returned Job stops collection and
 * further callbacks.
 */
fun Flow<InvokeStatus>.watch(scope: CoroutineScope, watcher: InvokeStatusWatcher): Job = scope.launch {
    collectForResult(
        onStarted = { watcher.onStarted() },
        onSuccess = { watcher.onSuccess() },
        onError = { watcher.onError(it) }
    )
}

/**
 * Each callback defaults to a no-op, so callers pass only the statuses they care about.
 */
fun Flow<InvokeStatus>.watch(
    scope: CoroutineScope,
    onStarted: () -> Unit = {},
    onSuccess: () -> Unit = {},
    onError: (Throwable) -> Unit = {}
): Job =
    watch(
        scope,
        object : InvokeStatusWatcher {
            override fun onStarted() {
                onStarted.invoke()
            }

            override fun onSuccess() {
                onSuccess.invoke()
            }

            override fun onError(throwable: Throwable) {
                onError.invoke(throwable)
            }
        }
    )

// Dispatches each emitted status to the matching callback.
private suspend inline fun Flow<InvokeStatus>.collectForResult(
    crossinline onStarted: () -> Unit = {},
    crossinline onSuccess: () -> Unit = {},
    crossinline onError: (Throwable) -> Unit = {}
) {
    collect {
        when (it) {
            InvokeStatus.InvokeStarted -> onStarted.invoke()
            InvokeStatus.InvokeSuccess -> onSuccess.invoke()
            is InvokeStatus.InvokeError -> onError.invoke(it.throwable)
        }
    }
}
