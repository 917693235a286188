/*
 * Singleton ScheduleEditTrigger case with no data, so its identity alone is the signal.
 */
package com.talsalio.android.schedule.details.models

object ReAddHashtags : ScheduleEditTrigger()
