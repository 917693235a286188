/*
 * Holds the action-bar buttons to render. The list stays empty until the first non-null schedule
 * change arrives.
 */
package com.talsalio.android.schedule.details.view.actions

import com.talsalio.android.arch.PGViewState

data class ScheduleActionViewState(
    val actions: List<ScheduleAction> = emptyList()
) : PGViewState
