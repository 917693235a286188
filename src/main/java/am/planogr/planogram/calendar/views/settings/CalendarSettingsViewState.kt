/*
 * Holds the immutable state of the calendar settings screen: a loading flag, the pending request,
 * the latest result and errors. The sealed classes define which requests and results can fill
 * those slots. By default the screen is idle, with None as both request and result. Requests carry
 * user actions such as toggling a setting or saving. Results carry loaded lists or the outcome of
 * a save back to the view.
 */
package am.planogr.planogram.calendar.views.settings

import am.planogr.planogram.architecture.ViewState
import am.planogr.planogram.architecture.ViewStateError
import am.planogr.planogram.architecture.ViewStateLoading
import am.planogr.planogram.architecture.ViewStateRequest
import am.planogr.planogram.architecture.ViewStateResult
import am.planogr.planogram.calendar.views.settings.options.firstweekday.adapter.WeekDayUi

data class CalendarSettingsViewState(
    override val loading: ViewStateLoading = ViewStateLoading(false),
    override val request: CalendarSettingsRequest = CalendarSettingsRequest.None,
    override val result: CalendarSettingsResult = CalendarSettingsResult.None,
    val errors: ViewStateError = ViewStateError()
) : ViewState() {

    sealed class CalendarSettingsRequest : ViewStateRequest() {

        object None : CalendarSettingsRequest()

        /**
         * state is the value the user asked the setting to take. SettingToggled carries the same
         * pair back as a result.
         */
        data class ToggleSetting(val setting: CalendarSetting, val state: Boolean) :
            CalendarSettingsRequest()

        object SaveStartOfWeek : CalendarSettingsRequest()

        object SaveChanges : CalendarSettingsRequest()
    }

    sealed class CalendarSettingsResult : ViewStateResult() {

        object None : CalendarSettingsResult()

        data class LoadSettings(val settings: List<CalendarSetting>) : CalendarSettingsResult()

        data class LoadRegions(val regions: List<Region>) : CalendarSettingsResult()

        data class LoadWeekDays(val weekdays: List<WeekDayUi>) : CalendarSettingsResult()

        data class SettingToggled(val setting: CalendarSetting, val toggle: Boolean) :
            CalendarSettingsResult()

        /**
         * Its two flags match by name the modified and error extras that
         * ChangeCalendarSettings.handleResult reads.
         */
        data class ChangesSaveResult(val modified: Boolean, val error: Boolean) :
            CalendarSettingsResult()
    }
}
