package com.talsalio.android.domain.utils

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * A class which allows a number of jobs to notify when they start + stop loading. Loading can be
 * observed as a [Flow].
 */
class ObservableLoadingCounter {
    private val count = AtomicInteger()
    /**
     * Starts at zero, so observers first see not loading.
     */
    private val loadingState = MutableStateFlow(count.get())

    fun addLoader() {
        loadingState.value = count.incrementAndGet()
    }

    fun removeLoader() {
        // Must pair with an earlier addLoader; nothing stops the count going below zero.
        loadingState.value = count.decrementAndGet()
    }

    /**
     * Emits only on transitions between idle and loading.
     */
    val observable: Flow<Boolean>
        get() = loadingState.map { it > 0 }.distinctUntilChanged()
}
