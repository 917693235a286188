/*
 * Flow helpers for delayed single emissions and for passing nulls unchanged through mapping and
 * switching operators.
 */
@file:JvmName("FlowKt")

package com.talsalio.extensions

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlin.time.Duration

fun <T> delayFlow(timeout: Duration, value: T): Flow<T> = flow {
    delay(timeout)
    emit(value)
}

inline fun <T, R> Flow<T>.flatMapLatestNullable(
    crossinline transform: suspend (value: T) -> Flow<R>
): Flow<R?> {
    // transformLatest cancels the previous inner flow when a new upstream value arrives. A null
    // value emits a single null instead.
    return transformLatest { value ->
        emitAll(if (value == null) flowOf(null) else transform(value))
    }
}

inline fun <T, R> Flow<T>.mapNullable(
    crossinline transform: suspend (value: T) -> R
): Flow<R?> {
    // Null values skip transform.
    return map { value -> if (value != null) transform(value) else null }
}
