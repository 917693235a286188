@file:JvmName("ObservableLoadingCounterKt")

package com.talsalio.android.domain.utils

import com.talsalio.android.domain.InvokeResultStatus
import com.talsalio.android.domain.InvokeStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Collects the flow while tracking it as loading in the provided [counter]
 */
suspend fun Flow<InvokeStatus>.collectInto(counter: ObservableLoadingCounter) {
    // onCompletion also runs on error and cancellation, so the loader is removed however
    // collection ends.
    onStart { counter.addLoader() }
        .onCompletion { counter.removeLoader() }
        .collect()
}

/**
 * Returns a Flow which awaits completions of the upstream UseCase, tracks them in [loader], and
 * emits the result of each successful invocation
 */
@Suppress("UNCHECKED_CAST")
fun <R> Flow<InvokeResultStatus<*>>.awaitResult(loader: ObservableLoadingCounter): Flow<R> {
    // Only successes pass the filter, so the cast in map sees only InvokeSuccess.
    return filter { status ->
        when (status) {
            InvokeResultStatus.InvokeStarted -> {
                loader.addLoader()
                false
            }
            is InvokeResultStatus.InvokeSuccess -> {
                // Removed before reading the result, so a success whose result throws still
                // balances the earlier addLoader.
                loader.removeLoader()
                try {
                    // Reading result may throw; such successes are dropped rather than emitted.
                    status.result
                    true
                } catch (e: Exception) {
                    false
                }
            }
            is InvokeResultStatus.InvokeError -> {
                loader.removeLoader()
                false
            }
        }
    }.map { (it as InvokeResultStatus.InvokeSuccess<*>).result as R }
}

/**
 * Returns a Flow which awaits completions of the upstream UseCase, and
 * emits the result of each successful invocation
 */
@Suppress("UNCHECKED_CAST")
fun <R> Flow<InvokeResultStatus<*>>.awaitResult(): Flow<R> {
    return filter { status ->
        when (status) {
            InvokeResultStatus.InvokeStarted -> {
                false
            }
            is InvokeResultStatus.InvokeSuccess -> {
                // As above, a success whose result throws is skipped.
                try {
                    status.result
                    true
                } catch (e: Exception) {
                    false
                }
            }
            is InvokeResultStatus.InvokeError -> {
                false
            }
        }
    }.map { (it as InvokeResultStatus.InvokeSuccess<*>).result as R }
}
