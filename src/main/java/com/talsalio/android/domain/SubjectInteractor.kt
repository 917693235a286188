package com.talsalio.android.domain

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

/**
 * Executes business logic and keeps posting updates to the result as
 * [Flow<T>].
 * Handling an event with business logic is done by passing a parameter [P] to
 * invoke. Executing the use case is done using [createObservable] which returns
 * a flow of that piece of processed data.
 */
abstract class SubjectInteractor<P : Any, T> {
    /**
     * Replay of 1 gives a new observer the last params at once. DROP_OLDEST keeps tryEmit from
     * failing, so only the newest pending params survive.
     */
    private val paramState =
        MutableSharedFlow<P>(
            replay = 1,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    operator fun invoke(params: P) {
        paramState.tryEmit(params)
    }

    @OptIn(ExperimentalCoroutinesApi::class) // For transformLatest
    fun observe(): Flow<T> = paramState.transformLatest {
        emitAll(createObservable(it))
    }

    protected abstract fun createObservable(params: P): Flow<T>
}
