/*
 * Hands a date to the note edit repository and relays the repository's load outcome back through a
 * callback.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.calendar.repository.notes.CalendarNoteEditRepository
import java.util.Date

class SetDateForCalendarNoteEditUsecase(private val repository: CalendarNoteEditRepository) {

    /**
     * Called directly as usecase(date, cb); the outcome arrives only through cb, never as a return
     * value.
     */
    operator fun invoke(date: Date, cb: (LoadResult) -> Unit) {
        repository.setDate(date, cb)
    }
}
