/*
 * Loads calendar settings for one region: the region string passed as the argument goes to the
 * settings repository, which reports the outcome as a load result through the callback.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.ParameterUsecaseWithCallback
import am.planogr.planogram.calendar.repository.settings.CalendarSettingsRepository

class GetCalendarSettingsForRegionUsecase(private val repository: CalendarSettingsRepository)
    : ParameterUsecaseWithCallback<String, LoadResult>() {

    override fun execute(arg: String, callback: (LoadResult) -> Unit) =
        repository.loadSettingsForRegion(arg, callback)
}
