/*
 * Loads the repeat categories for a note on a given date through the note edit repository, with
 * the outcome delivered as a load result to the callback.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.calendar.repository.notes.CalendarNoteEditRepository
import java.util.Date

class LoadCalendarEventRepeatCategoriesUsecase(private val repository: CalendarNoteEditRepository) {
    operator fun invoke(date: Date, callback: (LoadResult) -> Unit) =
        repository.loadCalendarEventRepeatCategories(date, callback)
}
