/*
 * Loads calendar settings without a region argument from the settings repository, passing it the
 * callback that receives the load result.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.UsecaseWithCallback
import am.planogr.planogram.calendar.repository.settings.CalendarSettingsRepository

class LoadCalendarSettingsUsecase(private val repository: CalendarSettingsRepository) : UsecaseWithCallback<LoadResult>() {
    override fun execute(callback: (LoadResult) -> Unit) =
        repository.loadSettings(callback)
}
