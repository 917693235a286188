/*
 * Singleton marker for an image change, one of the ScheduleEdit kinds.
 */
package com.talsalio.android.schedule.details.models

object Image : ScheduleEdit()
