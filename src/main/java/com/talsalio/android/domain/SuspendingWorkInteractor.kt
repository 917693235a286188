package com.talsalio.android.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Executes business logic and keeps posting updates to the result as
 * [Flow<T>].
 * Handling an event with business logic is done by passing a parameter [P] to
 * invoke. Executing the use case is done using [createObservable] which returns
 * a flow of that piece of processed data.
 *
 * This is a simplified version of [SubjectInteractor] which handles a single invoke/response,
 * running [doWork] synchronously on the current coroutine context, generating a single response.
 */
abstract class SuspendingWorkInteractor<P : Any, T> : SubjectInteractor<P, T>() {
    /**
     * Emits exactly one value per params. Errors from doWork are not caught here and reach the
     * observer.
     */
    override fun createObservable(params: P): Flow<T> = flow {
        emit(doWork(params))
    }

    abstract suspend fun doWork(params: P): T
}
