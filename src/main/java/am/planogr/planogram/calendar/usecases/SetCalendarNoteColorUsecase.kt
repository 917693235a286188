/*
 * Routes a color string for the note being edited to its edit repository.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.planogram.architecture.SetUsecase
import am.planogr.planogram.calendar.repository.notes.CalendarNoteEditRepository

class SetCalendarNoteColorUsecase(private val repository: CalendarNoteEditRepository): SetUsecase<String>() {
    override fun execute(arg: String) {
        // Any string, empty included, is passed on unchanged with no validation here.
        return repository.setColor(arg)
    }
}
