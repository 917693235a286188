/*
 * Passes the week day index unchanged to CalendarSettingsRepository.setStartOfWeekDay, with no
 * range check here.
 */
package am.planogr.planogram.calendar.views.settings.options.firstweekday.usecases

import am.planogr.planogram.calendar.repository.settings.CalendarSettingsRepository

class SetWeekDayUseCase(
    private val repository: CalendarSettingsRepository
) {
    operator fun invoke(weekDayIndex: Int) {
        repository.setStartOfWeekDay(weekDayIndex)
    }
}
