/*
 * Loads the calendar settings that note editing needs, via the note edit repository rather than
 * the settings repository, with the outcome reported as a load result through the callback.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.UsecaseWithCallback
import am.planogr.planogram.calendar.repository.notes.CalendarNoteEditRepository

class LoadCalendarSettingsForNoteUsecase(private val repository: CalendarNoteEditRepository)
    : UsecaseWithCallback<LoadResult>() {

    override fun execute(callback: (LoadResult) -> Unit) =
        repository.loadCalendarSettings(callback)
}
