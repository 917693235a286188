/*
 * Loads a note for editing by note id and parent note id, both nullable, and reports the outcome
 * through the load result callback.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.calendar.repository.notes.CalendarNoteEditRepository

class LoadCalendarNoteUsecase(private val repository: CalendarNoteEditRepository) {
    operator fun invoke(id: String?, parentNoteId: String?, callback: (LoadResult) -> Unit) =
        repository.loadCalendarNote(id, parentNoteId, callback)
}
