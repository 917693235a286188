package am.planogr.planogram.calendar.views.notes

/**
 * Callback interface for the edit form.
 */
interface CalendarNoteEditCallback {

    fun onUpdated()

    fun onCancel()
}
