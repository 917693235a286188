/*
 * Opens the note edit screen for a new note, the note noteId or a child of parentNoteId, and turns
 * its activity result into callbacks. start builds the intent, and sendIntent collects the
 * ReactiveActivityResult flow on a main-thread coroutine scope that this object owns. handleResult
 * maps an OK result to onUpdated and a canceled one to onCancel.
 */
package am.planogr.planogram.calendar.views.notes

import am.planogr.corelib.utils.Logger
import am.planogr.planogram.utils.ActivityResult
import am.planogr.planogram.utils.ReactiveActivityResult
import am.planogr.planogram.utils.isCanceled
import am.planogr.planogram.utils.isOk
import android.content.Context
import android.content.Intent
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *  Implements creation or modification of a [CalendarNote] by calling [CalendarNoteEditActivity].
 */
class CreateOrEditCalendarNote(
    private val noteId: String? = null,
    private val parentNoteId: String? = null,
    private val ctx: Context?
) : CoroutineScope by CoroutineScope(Dispatchers.Main) {

    companion object {
        const val TAG = "calendar-note-edit"
    }

    /**
     *  Start creating [CalendarNote] or editing the existing one.
     */
    fun start(date: Date?, callback: CalendarNoteEditCallback) {
        // Without a context nothing is launched and the callback is never called; only an error is
        // logged.
        ctx?.let {
            sendIntent(
                ReactiveActivityResult(it),
                CalendarNoteEditActivity.newIntent(it, date ?: Date(), noteId, parentNoteId),
                callback
            )
        } ?: Logger.e(Context::class.java.simpleName, "context instance is null.")
    }

    private fun sendIntent(dispatcher: ReactiveActivityResult, intent: Intent, callback: CalendarNoteEditCallback) {
        launch {
            dispatcher.start(intent).collect { handleResult(it, callback) }
        }
    }

    private fun handleResult(result: ActivityResult, callback: CalendarNoteEditCallback) {
        Logger.i("calendar-settings", "onActivityResult(resultCode=${result.resultCode}, data=${result.data})")
        when {
            result.isOk() -> callback.onUpdated()
            // Any other result code reaches neither callback.
            result.isCanceled() -> callback.onCancel()
        }
    }
}
