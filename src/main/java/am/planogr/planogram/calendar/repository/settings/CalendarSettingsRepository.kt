/*
 * Describes the calendar settings operations used by the settings screens. Region and toggle
 * results come back through LoadResult or SaveResult callbacks, while the week-day list and the
 * first day of the week are returned directly.
 */
package am.planogr.planogram.calendar.repository.settings

import am.planogr.corelib.extensions.Weekday
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.SaveResult
import am.planogr.planogram.calendar.views.settings.CalendarSetting

interface CalendarSettingsRepository {

    fun loadSettings(callback: (result: LoadResult) -> Unit)

    fun loadSettingsForRegion(id: String, callback: (result: LoadResult) -> Unit)

    fun toggleSetting(setting: CalendarSetting, state: Boolean, callback: (result: SaveResult) -> Unit)

    fun updateSettings(callback: (result: SaveResult) -> Unit)

    fun loadWeekDays(): List<Weekday>

    fun setStartOfWeekDay(weekDayIndex: Int)

    fun saveStartOfWeekDay(callback: (result: SaveResult) -> Unit)

    fun getFirstDayOfWeek(): Int
}
