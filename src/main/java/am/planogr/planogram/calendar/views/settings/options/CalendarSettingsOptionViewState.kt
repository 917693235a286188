/*
 * Holds the options to show, an empty list until the first successful load.
 */
package am.planogr.planogram.calendar.views.settings.options

import com.talsalio.android.arch.PGViewState

data class CalendarSettingsOptionViewState(
    val options: List<CalendarOption> = listOf()
) : PGViewState
