/*
 * Singleton marker for adding hashtags, one of the ScheduleEdit kinds.
 */
package com.talsalio.android.schedule.details.models

object HashtagAdd : ScheduleEdit()
