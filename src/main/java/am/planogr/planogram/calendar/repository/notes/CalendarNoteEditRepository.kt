/*
 * Defines the edit state for a single calendar note. Asynchronous loaders report through
 * LoadResult callbacks, getters and setters change fields in memory, and updateNote persists them
 * through a SaveResult callback. Settings should load before the note so that its color can be
 * resolved. Repeat categories depend on the chosen date.
 */
package am.planogr.planogram.calendar.repository.notes

import am.planogr.corelib.model.CalendarEventRepeatCategory
import am.planogr.corelib.model.CalendarNoteColorOption
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.SaveResult
import java.util.Date

interface CalendarNoteEditRepository {

    fun setDate(date: Date, cb: (LoadResult) -> Unit)

    fun getDate(): Date

    fun loadCalendarSettings(cb: (LoadResult) -> Unit)

    fun loadCalendarNote(id: String?, parentNoteId: String?, cb: (LoadResult) -> Unit)

    fun hasChangesBeenMade(): Boolean

    fun loadCalendarEventRepeatCategories(date: Date, cb: (LoadResult) -> Unit)

    fun getRepeatIntervals(date: Date): List<CalendarEventRepeatCategory>

    fun getRepeatInterval(): CalendarEventRepeatCategory?

    fun setRepeatInterval(intervalName: String)

    fun setTitle(title: String)

    fun getTitle(): String?

    fun setDescription(description: String)

    fun getDescription(): String?

    fun setColor(colorHex: String)

    fun getColor(): CalendarNoteColorOption?

    fun getColorOptions(): List<CalendarNoteColorOption>

    fun updateNote(series: Boolean, cb: (SaveResult) -> Unit)

}
