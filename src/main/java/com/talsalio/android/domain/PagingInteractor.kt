package com.talsalio.android.domain

import androidx.paging.PagingConfig
import androidx.paging.PagingData

/**
 * A [SubjectInteractor] whose result is a stream of pages of [T]; each invoke starts a new one.
 */
abstract class PagingInteractor<P : PagingInteractor.Parameters<T>, T : Any> : SubjectInteractor<P, PagingData<T>>() {

    interface Parameters<T : Any> {
        val pagingConfig: PagingConfig
    }
}
