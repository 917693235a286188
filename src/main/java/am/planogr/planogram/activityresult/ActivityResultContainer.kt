/*
 * Bridges activity results to typed callbacks: sendIntent launches a coroutine on the main
 * dispatcher that collects what dispatcher.start(intent) emits and hands each result, with the
 * callback, to handleResult.
 */
package am.planogr.planogram.activityresult

import am.planogr.planogram.utils.ActivityResult
import am.planogr.planogram.utils.ReactiveActivityResult
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class ActivityResultContainer<D : ActivityResultDispatcher<*>> : CoroutineScope by CoroutineScope(Dispatchers.Main) {
    abstract fun start(cb: D? = null)

    // Java callers cannot use the default argument.
    fun start() = start(null)

    /**
     * Empty by default, so results are dropped unless a subclass overrides it.
     */
    open fun handleResult(result: ActivityResult, callback: D?) {
    }

    fun sendIntent(dispatcher: ReactiveActivityResult, intent: Intent, callback: D?) {
        launch {
            dispatcher.start(intent).collect {
                handleResult(it, callback)
            }
        }
    }
}
