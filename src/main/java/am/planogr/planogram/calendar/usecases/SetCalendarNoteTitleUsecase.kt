/*
 * Routes a title string for the note being edited to its edit repository.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.planogram.architecture.SetUsecase
import am.planogr.planogram.calendar.repository.notes.CalendarNoteEditRepository

class SetCalendarNoteTitleUsecase(private val repository: CalendarNoteEditRepository): SetUsecase<String>() {
    override fun execute(arg: String) {
        // Passed through unchanged, with no trimming or length check.
        return repository.setTitle(arg)
    }
}
