/*
 * Saves the current calendar settings through the settings repository's update call; no settings
 * are passed in, and the save result is delivered through the callback.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.planogram.architecture.SaveResult
import am.planogr.planogram.architecture.UsecaseWithCallback
import am.planogr.planogram.calendar.repository.settings.CalendarSettingsRepository

class SaveCalendarSettingsUsecase(private val repository: CalendarSettingsRepository) : UsecaseWithCallback<SaveResult>() {
    override fun execute(callback: (SaveResult) -> Unit) =
        repository.updateSettings(callback)
}
