/*
 * Returns the colour option currently set on the note being edited, read from the note edit
 * repository; the result may be null.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.corelib.model.CalendarNoteColorOption
import am.planogr.planogram.architecture.GetUsecase
import am.planogr.planogram.calendar.repository.notes.CalendarNoteEditRepository

class GetCalendarNoteColorUsecase(private val repository: CalendarNoteEditRepository) : GetUsecase<CalendarNoteColorOption?>() {
    override fun execute() =
        repository.getColor()
}
