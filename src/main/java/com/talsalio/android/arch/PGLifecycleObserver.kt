/*
 * Forwards a Lifecycle's start, resume and stop events to at most one StartStopHandler, doing
 * nothing while none is registered. Registering again replaces the earlier handler.
 */
package com.talsalio.android.arch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.talsalio.android.arch.lifecycleaware.StartStopHandler

class PGLifecycleObserver(val lifecycle: Lifecycle): LifecycleObserver {
    private var startStopHandler: StartStopHandler? = null

    fun registerStartStopHandler(handler: StartStopHandler) {
        this.startStopHandler = handler
    }

    fun unregisterStartStopHandler() {
        this.startStopHandler = null
    }

    /**
     * Events reach the handler only after this runs; removeObserver stops delivery but leaves the
     * handler registered.
     */
    fun addObserver() {
        lifecycle.addObserver(this)
    }

    fun removeObserver() {
        lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start(): Unit? {
        return startStopHandler?.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop(): Unit? {
        return startStopHandler?.stop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume(): Unit? {
        return startStopHandler?.resume()
    }
}
