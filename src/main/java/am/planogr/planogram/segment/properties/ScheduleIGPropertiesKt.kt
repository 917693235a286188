/*
 * Fills the IG property set from a schedule by marking ScheduleIG provided and, for schedules
 * other than SchedulePinterest, setting its properties from the location tag id, user tags, a
 * comment flag and a multi flag.
 */
package am.planogr.planogram.segment.properties

import am.planogr.corelib.model.SchedulePinterest
import am.planogr.planogram.utils.extensions.userTags

val am.planogr.corelib.model.Schedule.igProperties: ScheduleIG
    get() {
        return ScheduleIG.apply {
            provided = true
            // A SchedulePinterest leaves properties at whatever value they already held.
            if (this@igProperties !is SchedulePinterest) {
                properties = ScheduleIGProperties().copy(
                        locationTag?.id?.toString(),
                        userTags().map { it.tag }.string(),
                        hasScheduleComment(),
                        isMulti()
                )
            }
        }
    }

// Formats the list as "[a,b,c]"; a null list gives "[]".
private fun List<String>?.string(): String {
    return "[${this?.joinToString(",", transform = { it }) ?: ""}]"
}
