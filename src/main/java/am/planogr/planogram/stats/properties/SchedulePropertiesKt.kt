package am.planogr.planogram.stats.properties

import am.planogr.corelib.extensions.DateExtensions

fun am.planogr.corelib.model.Schedule.properties(mode: Int): Schedule {
    Schedule.provided = true

    // Positional data class copy whose arguments follow constructor order; any mode but 0 gives
    // "stories".
    Schedule.properties = ScheduleProperties()
        .copy(id,
            displayAsset.tag,
            displayAsset.contentType,
            if (mode == 0) "grid" else "stories",
            scheduleDate?.let { DateExtensions.toISO8601(it) },
            isSchedulePostFromHistory
        )
    return Schedule
}
