// Stand-in for Zhuinden's event-emitter (com.zhuinden.eventemitter, not served): one-shot events
// for a single observer; events emitted while nobody listens are queued and delivered, in order,
// once an observer starts listening. Delivery is on the main thread.
package com.zhuinden.eventemitter

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

interface EventSource<T> {
    fun interface NotificationToken {
        fun stopListening()
    }

    fun startListening(observer: Observer<T>): NotificationToken

    /** Listens while the owner is started, and lets go of the observer when it is destroyed. */
    fun observe(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
        var token: NotificationToken? = null
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> token = startListening(observer)
                    Lifecycle.Event.ON_STOP -> token = token?.let { it.stopListening(); null }
                    Lifecycle.Event.ON_DESTROY -> source.lifecycle.removeObserver(this)
                    else -> Unit
                }
            }
        })
    }
}

class EventEmitter<T> : EventSource<T> {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val pending = ArrayDeque<T>()
    private var observer: Observer<T>? = null

    fun emit(event: T) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { emit(event) }
            return
        }
        observer?.onChanged(event) ?: pending.addLast(event)
    }

    override fun startListening(observer: Observer<T>): EventSource.NotificationToken {
        this.observer = observer
        while (pending.isNotEmpty() && this.observer === observer) observer.onChanged(pending.removeFirst())
        return EventSource.NotificationToken { if (this.observer === observer) this.observer = null }
    }
}
