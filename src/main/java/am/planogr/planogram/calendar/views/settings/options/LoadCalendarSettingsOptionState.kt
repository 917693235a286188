/*
 * Models one options load as in progress, succeeded with a list of options, or failed with a
 * message.
 */
package am.planogr.planogram.calendar.views.settings.options

sealed class LoadCalendarSettingsOptionState {
    object InProgress : LoadCalendarSettingsOptionState()
    data class Success(val options: List<CalendarOption>) : LoadCalendarSettingsOptionState()
    data class Failure(val message: String) : LoadCalendarSettingsOptionState()
}
