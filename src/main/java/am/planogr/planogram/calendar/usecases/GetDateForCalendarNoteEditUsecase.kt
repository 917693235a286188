/*
 * Returns the date of the note being edited, read from the note edit repository when invoked.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.planogram.calendar.repository.notes.CalendarNoteEditRepository

class GetDateForCalendarNoteEditUsecase(private val repository: CalendarNoteEditRepository) {
    operator fun invoke() = repository.getDate()
}
