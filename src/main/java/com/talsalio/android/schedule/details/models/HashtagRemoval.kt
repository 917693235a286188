/*
 * Singleton marker for removing hashtags, one of the ScheduleEdit kinds.
 */
package com.talsalio.android.schedule.details.models

object HashtagRemoval : ScheduleEdit()
