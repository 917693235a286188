/*
 * Forwards ON_START, ON_RESUME and ON_STOP from each lifecycle passed to registerLifecycle to one
 * StartStopHandler, and logs every event. registerLifecycleHandler replaces any earlier handler,
 * and the handler is held weakly. Until one is registered, or after it has been collected, the
 * events are only logged. ON_PAUSE and ON_DESTROY are not forwarded.
 */
package am.planogr.planogram.calendar.views

import am.planogr.corelib.utils.Logger
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.talsalio.android.arch.lifecycleaware.StartStopHandler
import java.lang.ref.WeakReference

object CalendarLifecycleObserver: LifecycleObserver {

    private var handler: WeakReference<StartStopHandler>? = null

    fun registerLifecycleHandler(handler: StartStopHandler) {
        this.handler = WeakReference(handler)
    }

    fun registerLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        Logger.i("Calendar", "================>>>> lifecycle owner STARTED")
        handler?.get()?.apply { start() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        Logger.i("Calendar", "================>>>> lifecycle owner RESUMED")
        handler?.get()?.apply { resume() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        Logger.i("Calendar", "================>>>> lifecycle owner STOPPED")
        handler?.get()?.apply { stop() }
    }
}
