/*
 * Forwards lifecycle start and stop events to one registered StartStopHandler, so that view
 * listens only while started. Both registerStartStopHandler and registerLifecycle must be called
 * before any event reaches it.
 */
package am.planogr.planogram.view.scheduling

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.talsalio.android.arch.lifecycleaware.StartStopHandler

@Suppress("unused")
object EditFieldOverlayLifecycleObserver : LifecycleObserver {

    private var startStopHandler: StartStopHandler? = null

    fun registerStartStopHandler(handler: StartStopHandler) {
        startStopHandler = handler
    }

    fun registerLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() = startStopHandler?.start()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() = startStopHandler?.stop()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        // Clearing the handler on destroy stops this singleton from holding the view.
        startStopHandler = null
    }
}
