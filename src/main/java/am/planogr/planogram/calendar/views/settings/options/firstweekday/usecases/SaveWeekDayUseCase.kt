/*
 * Asks the repository to save the start of the week and report a SaveResult to cb; it passes no
 * day index of its own.
 */
package am.planogr.planogram.calendar.views.settings.options.firstweekday.usecases

import am.planogr.planogram.architecture.SaveResult
import am.planogr.planogram.calendar.repository.settings.CalendarSettingsRepository

class SaveWeekDayUseCase(
    private val repository: CalendarSettingsRepository
) {
    operator fun invoke(cb: (result: SaveResult) -> Unit) {
        return repository.saveStartOfWeekDay(cb)
    }
}
