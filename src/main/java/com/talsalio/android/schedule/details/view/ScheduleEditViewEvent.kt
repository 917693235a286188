/*
 * Events the edit screen sends to its view model; Save is the only one.
 */
package com.talsalio.android.schedule.details.view

import com.talsalio.android.arch.PGViewStateEvent

sealed class ScheduleEditViewEvent : PGViewStateEvent() {
  object Save : ScheduleEditViewEvent()
}
