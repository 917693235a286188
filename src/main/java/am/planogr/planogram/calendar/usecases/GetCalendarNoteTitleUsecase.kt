/*
 * Returns the title of the note being edited from the note edit repository; the title may be null.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.planogram.architecture.GetUsecase
import am.planogr.planogram.calendar.repository.notes.CalendarNoteEditRepository

class GetCalendarNoteTitleUsecase(private val repository: CalendarNoteEditRepository) : GetUsecase<String?>() {
    override fun execute() =
        repository.getTitle()
}
