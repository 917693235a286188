/*
 * Fills the shared Schedule holder with stats properties taken from a corelib Schedule, and marks
 * the holder as provided.
 */
package am.planogr.planogram.stats.properties

import am.planogr.corelib.extensions.toISO8601

fun am.planogr.corelib.model.Schedule.properties(mode: Int): Schedule {
    Schedule.provided = true

    // The data class copy is called with positional arguments; mode 0 gives "grid", and any other
    // mode gives "stories".
    Schedule.properties = ScheduleProperties()
        .copy(id,
            displayAsset.tag,
            displayAsset.contentType,
            if (mode == 0) "grid" else "stories",
            scheduleDate?.toISO8601(),
            isSchedulePostFromHistory
        )
    return Schedule
}
