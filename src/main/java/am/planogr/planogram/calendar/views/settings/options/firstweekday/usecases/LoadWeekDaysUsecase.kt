/*
 * Returns the week days just as CalendarSettingsRepository.loadWeekDays supplies them, with no
 * filtering or reordering here.
 */
package am.planogr.planogram.calendar.views.settings.options.firstweekday.usecases

import am.planogr.corelib.extensions.Weekday
import am.planogr.planogram.calendar.repository.settings.CalendarSettingsRepository

class LoadWeekDaysUsecase(
    private val repository: CalendarSettingsRepository
) {
    operator fun invoke(): List<Weekday> {
        return repository.loadWeekDays()
    }
}
