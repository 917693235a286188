/*
 * Reports whether the note being edited has changed, by reading that flag from the note edit
 * repository on each execute call.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.planogram.architecture.GetUsecase
import am.planogr.planogram.calendar.repository.notes.CalendarNoteEditRepository

class GetCalendarNoteChangesMadeUsecase(private val repository: CalendarNoteEditRepository) : GetUsecase<Boolean>() {
    override fun execute() =
        repository.hasChangesBeenMade()
}
