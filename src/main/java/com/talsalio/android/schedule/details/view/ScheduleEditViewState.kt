/*
 * Screen state: a header title that stays empty until the first schedule change, and a submit
 * flag.
 */
package com.talsalio.android.schedule.details.view

import com.talsalio.android.arch.PGViewState

data class ScheduleEditViewState(
    val title: String = "",
    val submitEnabled: Boolean = true
) : PGViewState
