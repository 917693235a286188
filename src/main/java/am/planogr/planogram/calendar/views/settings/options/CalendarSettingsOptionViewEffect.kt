/*
 * One-shot effects for the options screen: show or hide loading, or navigate to the social
 * calendar or first day of week settings.
 */
package am.planogr.planogram.calendar.views.settings.options

import com.talsalio.android.arch.PGViewStateEffect

sealed class CalendarSettingsOptionViewEffect : PGViewStateEffect() {
    object ShowLoading : CalendarSettingsOptionViewEffect()

    object HideLoading : CalendarSettingsOptionViewEffect()

    object NavigateToCalendarSocialSettings : CalendarSettingsOptionViewEffect()

    object NavigateToFirstDayOfWeek : CalendarSettingsOptionViewEffect()
}
