/*
 * User events for the options screen: load the option list, or navigate to the screen for a chosen
 * option type.
 */
package am.planogr.planogram.calendar.views.settings.options

import com.talsalio.android.arch.PGViewStateEvent

sealed class CalendarSettingsOptionViewEvent : PGViewStateEvent() {
    object Load : CalendarSettingsOptionViewEvent()
    data class Navigate(val calendarOptionType: CalendarOptionType) :
        CalendarSettingsOptionViewEvent()
}
