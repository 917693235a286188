/*
 * Returns the stored first day of the week as an index, read straight from
 * CalendarSettingsRepository with no mapping.
 */
package am.planogr.planogram.calendar.views.settings.options.firstweekday.usecases

import am.planogr.planogram.calendar.repository.settings.CalendarSettingsRepository

class GetFirstDayOfWeekUsecase(
    private val repository: CalendarSettingsRepository
) {
    operator fun invoke(): Int {
        return repository.getFirstDayOfWeek()
    }
}
