/*
 * Keeps schedules whose flag is exactly true, so null flags drop out, and collects their ids.
 */
@file:JvmName("ScheduleExtensions")

package am.planogr.corelib.extensions

import am.planogr.corelib.model.Schedule

fun List<Schedule>.missing() = filter { it.isMissing == true }

fun List<Schedule>.scheduled() = filter { it.isScheduled == true }

fun List<Schedule>.ids() = map { it.id }
