/*
 * Unwraps the schedule from PGGridData, for one item or for a whole list in its order; JvmName
 * gives Java callers a PGGridDataExtensions class.
 */
@file:JvmName("PGGridDataExtensions")

package am.planogr.planogram.utils.extensions

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.data.GridDataProvider

fun GridDataProvider.PGGridData.toSchedule(): Schedule {
    return this.schedule
}

fun List<GridDataProvider.PGGridData>.toSchedules(): List<Schedule> {
    return this.map { it.schedule }
}
