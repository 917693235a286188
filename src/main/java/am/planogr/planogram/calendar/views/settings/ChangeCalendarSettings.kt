/*
 * Opens the calendar settings activity and reports how it ended to a
 * CalendarSettingChangedCallback. start builds the intent from the context. sendIntent launches a
 * main-dispatcher coroutine that starts the intent through ReactiveActivityResult and passes each
 * emitted result to handleResult. For an OK result, handleResult reads the extras and calls
 * onError or onChanged. Other results are only logged.
 */
package am.planogr.planogram.calendar.views.settings

import am.planogr.corelib.utils.Logger
import am.planogr.planogram.utils.ActivityResult
import am.planogr.planogram.utils.ReactiveActivityResult
import am.planogr.planogram.utils.isOk

import android.content.Context
import android.content.Intent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChangeCalendarSettings(private val ctx: Context?) :
    CoroutineScope by CoroutineScope(Dispatchers.Main) {

    companion object {
        const val TAG = "calendar-settings"
    }

    fun start(callback: CalendarSettingChangedCallback) {
        val ctx = ctx
        // With no context, nothing is launched and the callback is never called. Only an error is
        // logged.
        if (ctx == null) {
            Logger.e(Context::class.java.simpleName, "context instance is null.")
        } else {
            val settingsIntent = CalendarSettingsActivity.newIntent(ctx)
            sendIntent(ReactiveActivityResult(ctx), settingsIntent, callback)
        }
    }

    private fun sendIntent(
        dispatcher: ReactiveActivityResult,
        intent: Intent,
        callback: CalendarSettingChangedCallback
    ) {
        launch {
            val result = dispatcher.start(intent)
            result.collect { result -> handleResult(result, callback) }
        }
    }

    internal fun handleResult(result: ActivityResult, callback: CalendarSettingChangedCallback) {
        Logger.i(TAG, "onActivityResult(resultCode=${result.resultCode}, data=${result.data})")
        when {
            result.isOk() -> {
                // Missing data counts as unmodified and not an error, so an OK result without data
                // calls onChanged(false).
                val changed = result.data?.getBooleanExtra("modified", false) ?: false
                when (result.data?.getBooleanExtra("error", false)) {
                    true -> callback.onError()
                    else -> callback.onChanged(changed)
                }
            }
        }
    }
}
