/*
 * Pairs a Schedule with an optional ScheduleEdit kind, which defaults to null.
 */
package com.talsalio.android.schedule.details.models

import am.planogr.corelib.model.Schedule

data class ScheduleChange(val schedule: Schedule, val edit: ScheduleEdit? = null)
