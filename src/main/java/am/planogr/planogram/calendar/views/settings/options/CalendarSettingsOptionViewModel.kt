/*
 * Turns view events into calendar-option state and one-shot effects. Load starts collecting the
 * use case's flow, and each success result stores its options and hides loading. Navigate maps the
 * chosen option type to the matching navigation effect. Instances come only through the
 * companion's create, because the constructor is private.
 */
package am.planogr.planogram.calendar.views.settings.options

import am.planogr.planogram.calendar.views.settings.options.usecases.GetCalendarOptions

import androidx.lifecycle.viewModelScope

import com.talsalio.android.arch.PGViewModel

import kotlinx.coroutines.launch

class CalendarSettingsOptionViewModel private constructor(
    private val getCalendarOptions: GetCalendarOptions
) : PGViewModel<CalendarSettingsOptionViewState,
        CalendarSettingsOptionViewEvent,
        CalendarSettingsOptionViewEffect>(CalendarSettingsOptionViewState()){

    override fun process(event: CalendarSettingsOptionViewEvent) = when (event) {
        is CalendarSettingsOptionViewEvent.Navigate -> navigate(event.calendarOptionType)
        CalendarSettingsOptionViewEvent.Load -> initialLoad()
    }
    
    private fun initialLoad() {
        viewModelScope.launch {
            // Non-success results are ignored, so loading stays shown until a success arrives, and
            // each later success replaces the whole list.
            getCalendarOptions().collect {
                when (it) {
                    is LoadCalendarSettingsOptionState.Success -> {
                        setState { copy(options = it.options) }
                        emitEffect(CalendarSettingsOptionViewEffect.HideLoading)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun navigate(calendarOptionType: CalendarOptionType) {
        when (calendarOptionType) {
            CalendarOptionType.social_calendar -> emitEffect(CalendarSettingsOptionViewEffect.NavigateToCalendarSocialSettings)
            CalendarOptionType.first_day_of_week -> emitEffect(CalendarSettingsOptionViewEffect.NavigateToFirstDayOfWeek)
        }
    }

    companion object {
        internal fun create(getCalendarOptions: GetCalendarOptions) =
            CalendarSettingsOptionViewModel(getCalendarOptions)
    }
}
