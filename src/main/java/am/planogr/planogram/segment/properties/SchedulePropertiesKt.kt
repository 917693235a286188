/*
 * Builds the Schedule property set from a schedule by marking it provided and filling its id,
 * asset tag and type, ISO 8601 post date and history flag.
 */
package am.planogr.planogram.segment.properties

import am.planogr.corelib.extensions.toISO8601

fun am.planogr.corelib.model.Schedule.properties(sourceType: Int): Schedule {
    return Schedule.apply {
        provided = true
        properties = ScheduleProperties().copy(
                scheduleId = id,
                scheduleContentTag = displayAsset.tag,
                scheduleType = if (sourceType == 0) "grid" else "stories",
                scheduleContentType = displayAsset.contentType,
                schedulePostDate = scheduleDate?.toISO8601(),
                schedulePostFromHistory = isSchedulePostFromHistory
        )
    }
}
