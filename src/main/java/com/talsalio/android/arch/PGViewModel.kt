package com.talsalio.android.arch

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.zhuinden.eventemitter.EventEmitter
import com.zhuinden.eventemitter.EventSource

/**
 * Base view model: holds the view state [S], takes events [E] through [process] and emits one-shot
 * effects [X].
 *
 * @param initialState the state observers see first; kept for comparison with [lastState]
 */
abstract class PGViewModel<S : PGViewState, E : PGViewStateEvent, X : PGViewStateEffect>(
    val initialState: S
) : ViewModel(), ViewModelContract<E> {

    private val stateData = MutableLiveData(initialState)
    private val effectsEmitter = EventEmitter<X>()

    val state: LiveData<S> = stateData

    /**
     * Effects are delivered once, to the current observer; those emitted while none listens wait
     * for the next one.
     */
    val effects: EventSource<X> = effectsEmitter

    /**
     * The latest state, updated at once by [setState] even when observers get it later.
     */
    var lastState: S = initialState
        private set

    /**
     * Replaces the state with the result of [reducer], applied to the latest state.
     */
    fun setState(reducer: S.() -> S) {
        val newState = synchronized(this) { lastState.reducer().also { lastState = it } }
        if (Looper.myLooper() == Looper.getMainLooper()) stateData.value = newState
        else Handler(Looper.getMainLooper()).post {
            val latest = synchronized(this) { lastState }
            if (stateData.value !== latest) stateData.value = latest
        }
    }

    fun emitEffect(effect: X) = effectsEmitter.emit(effect)

    private val sources = mutableListOf<Pair<LiveData<*>, Observer<*>>>()

    /**
     * Calls [onChanged] with each value of [source] until this view model is cleared.
     */
    protected fun <T> addSource(source: LiveData<T>, onChanged: (T) -> Unit) {
        val observer = Observer<T> { onChanged(it) }
        source.observeForever(observer)
        sources += source to observer
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCleared() {
        sources.forEach { (source, observer) -> (source as LiveData<Any?>).removeObserver(observer as Observer<Any?>) }
        sources.clear()
    }
}
