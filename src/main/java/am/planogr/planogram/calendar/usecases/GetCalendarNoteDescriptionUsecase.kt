/*
 * Returns the description of the note being edited, read from the note edit repository; the
 * description may be null.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.planogram.architecture.GetUsecase
import am.planogr.planogram.calendar.repository.notes.CalendarNoteEditRepository

class GetCalendarNoteDescriptionUsecase(private val repository: CalendarNoteEditRepository) : GetUsecase<String?>() {
    override fun execute() =
        repository.getDescription()
}
