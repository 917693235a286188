/*
 * Fills the shared SchedulePin object from a Schedule, always marking it provided, then, for
 * Pinterest schedules only, setting the board name, source URL and title.
 */
@file:JvmName("SchedulePinPropertiesKt")

package am.planogr.planogram.stats.properties

import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.SchedulePinterest

val Schedule.pinProperties: SchedulePin
    get() {
        return SchedulePin.apply {
            provided = true

            // Non-Pinterest schedules set provided with empty properties in the shared
            // object.
            properties = SchedulePinProperties()
            if (this@pinProperties !is SchedulePinterest) return@apply

            properties = SchedulePinProperties().copy(
                schedulePinBoardName = board?.name,
                schedulePinRedirectUrl = sourceUrl,
                schedulePinTitle = title
            )
        }
    }
