/*
 * Delivers calendar options asynchronously through a callback given a load state.
 */
package am.planogr.planogram.calendar.views.settings.options

interface CalendarSettingsOptionRepository {
    fun getCalendarOptions(callback: (LoadCalendarSettingsOptionState) -> Unit)
}
