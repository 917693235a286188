/*
 * Builds the calendar option list from string resources and server settings, and returns it
 * through a callback on the main dispatcher.
 */
package am.planogr.planogram.calendar.views.settings.options

import am.planogr.planogram.R
import am.planogr.planogram.utils.extensions.serverSettings
import com.talsalio.base.resources.ResourceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CalendarSettingsOptionRepositoryImpl(
    resources: ResourceHelper
) : CalendarSettingsOptionRepository, CoroutineScope by CoroutineScope(Dispatchers.Main) {

    /**
     * Built once on first access, so the server setting is read at that moment and later changes
     * to it are not reflected.
     */
    internal val options: List<CalendarOption> by lazy {
        listOf<CalendarOption>().toMutableList().apply {
            add(
                CalendarOption(
                    CalendarOptionType.social_calendar,
                    resources.getString(R.string.calendar_settings_title)
                )
            )

            // The first day of week row is added only when the server enables it.
            if (serverSettings.isStartOfWeekEnabled)
                add(
                    CalendarOption(
                        CalendarOptionType.first_day_of_week,
                        resources.getString(R.string.first_day_of_the_week)
                    )
                )
        }
    }

    override fun getCalendarOptions(callback: (LoadCalendarSettingsOptionState) -> Unit) {
        // The callback runs later on the main thread, inside a coroutine launched in this object's
        // own scope.
        launch {
            callback(LoadCalendarSettingsOptionState.Success(options))
        }
    }
}
