/*
 * Returns the list of colour options a note may take, read from the note edit repository on each
 * execute call, with nothing cached here.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.corelib.model.CalendarNoteColorOption
import am.planogr.planogram.architecture.GetUsecase
import am.planogr.planogram.calendar.repository.notes.CalendarNoteEditRepository

class GetCalendarNoteColorsUsecase(private val repository: CalendarNoteEditRepository) : GetUsecase<List<CalendarNoteColorOption>>() {
    override fun execute() =
        repository.getColorOptions()
}
