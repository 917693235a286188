/*
 * Routes a description string for the note being edited to its edit repository.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.planogram.architecture.SetUsecase
import am.planogr.planogram.calendar.repository.notes.CalendarNoteEditRepository

class SetCalendarNoteDescriptionUsecase(private val repository: CalendarNoteEditRepository) : SetUsecase<String>() {
    override fun execute(arg: String) {
        // The text reaches the repository unchanged, even when empty.
        return repository.setDescription(arg)
    }
}
