/*
 * Builds a new Schedule by passing the receiver to Schedule's constructor.
 */
@file:JvmName("ScheduleDetailsRepositoryKt")

package am.planogr.planogram.schedule.clean.repository.details

import am.planogr.corelib.model.Schedule

fun Schedule.clone(): Schedule = Schedule(this)
