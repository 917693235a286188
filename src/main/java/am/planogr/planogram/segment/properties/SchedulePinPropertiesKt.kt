/*
 * Fills SchedulePin from a schedule: it is always marked provided, and only a SchedulePinterest
 * sets board name, source URL and title, otherwise earlier properties stay.
 */
package am.planogr.planogram.segment.properties

import am.planogr.corelib.model.SchedulePinterest

val am.planogr.corelib.model.Schedule.pinProperties: SchedulePin
    get() {
        return SchedulePin.apply {
            provided = true
            if (this@pinProperties is SchedulePinterest) {
                // This calls the data class copy with named fields, not the merging copy(other).
                properties = SchedulePinProperties().copy(
                        schedulePinBoardName = board?.name,
                        schedulePinRedirectUrl = sourceUrl,
                        schedulePinTitle = title
                )
            }
        }
    }
