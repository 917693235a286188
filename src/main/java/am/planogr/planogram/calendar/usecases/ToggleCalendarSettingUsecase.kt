/*
 * Switches one calendar setting by passing the setting and its new Boolean state to the settings
 * repository, which reports the save outcome through a callback.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.planogram.architecture.Parameter2UsecaseWithCallback
import am.planogr.planogram.architecture.SaveResult
import am.planogr.planogram.calendar.repository.settings.CalendarSettingsRepository
import am.planogr.planogram.calendar.views.settings.CalendarSetting

class ToggleCalendarSettingUsecase(private val repository: CalendarSettingsRepository) : Parameter2UsecaseWithCallback<CalendarSetting, Boolean, SaveResult>() {
    override fun execute(
        param1: CalendarSetting,
        param2: Boolean,
        callback: (SaveResult) -> Unit
    ) {
        // param1 is the setting and param2 its new state; the callback is handed over untouched.
        return repository.toggleSetting(param1, param2, callback)
    }
}
