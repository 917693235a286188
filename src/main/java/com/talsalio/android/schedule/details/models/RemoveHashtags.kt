/*
 * Singleton ScheduleEditTrigger case with no data, the counterpart of ReAddHashtags.
 */
package com.talsalio.android.schedule.details.models

object RemoveHashtags : ScheduleEditTrigger()
