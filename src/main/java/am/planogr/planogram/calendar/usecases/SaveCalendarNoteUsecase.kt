/*
 * Saves the note being edited via the note edit repository's update call; the series flag is
 * passed on as given, and the save result arrives through the callback.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.planogram.architecture.SaveResult
import am.planogr.planogram.calendar.repository.notes.CalendarNoteEditRepository

class SaveCalendarNoteUsecase(private val repository: CalendarNoteEditRepository) {
    operator fun invoke(isSeriesEdit: Boolean, callback: (SaveResult) -> Unit) =
        repository.updateNote(isSeriesEdit, callback)
}
