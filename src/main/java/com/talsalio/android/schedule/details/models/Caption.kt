/*
 * Singleton marker for a caption change, one of the ScheduleEdit kinds.
 */
package com.talsalio.android.schedule.details.models

object Caption : ScheduleEdit()
