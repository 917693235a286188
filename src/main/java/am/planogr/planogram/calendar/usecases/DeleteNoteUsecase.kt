/*
 * Deletes a calendar note by handing the note, the series flag and the result callback straight to
 * the calendar repository.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.corelib.model.CalendarEvent
import am.planogr.planogram.architecture.DeleteResult
import am.planogr.planogram.calendar.repository.CalendarRepository

class DeleteNoteUsecase(private val repository: CalendarRepository) {
    operator fun invoke(note: CalendarEvent, isSeriesEdit: Boolean, callback: (DeleteResult) -> Unit) =
        repository.deleteNote(note, isSeriesEdit, callback)
}
