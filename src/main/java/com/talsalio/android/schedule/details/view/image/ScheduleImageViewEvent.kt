/*
 * Events from the schedule image view; the container sends OnImageClick on thumbnail taps.
 */
package com.talsalio.android.schedule.details.view.image

import com.talsalio.android.arch.PGViewStateEvent

sealed class ScheduleImageViewEvent : PGViewStateEvent() {
    object OnImageClick : ScheduleImageViewEvent()
}
