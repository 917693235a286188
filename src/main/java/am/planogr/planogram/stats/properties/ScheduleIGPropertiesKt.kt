/*
 * Builds Instagram schedule statistics from a Schedule by filling the single shared ScheduleIG
 * object, which each call returns. The getter always marks it provided, but for Pinterest
 * schedules it returns before assigning properties, so whatever properties the object already held
 * remain.
 */
@file:JvmName("ScheduleIGPropertiesKt")

package am.planogr.planogram.stats.properties

import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.SchedulePinterest
import am.planogr.planogram.stats.properties.ScheduleIGProperties.InstagramScheduleType.scheduleIGIsCarousel
import am.planogr.planogram.stats.properties.ScheduleIGProperties.InstagramScheduleType.scheduleIGIsPhoto
import am.planogr.planogram.stats.properties.ScheduleIGProperties.InstagramScheduleType.scheduleIGIsReel
import am.planogr.planogram.stats.properties.ScheduleIGProperties.InstagramScheduleType.scheduleIGIsVideo
import am.planogr.planogram.utils.extensions.userTags

val Schedule.igProperties: ScheduleIG
    get() {
        return ScheduleIG.apply {
            provided = true

            if (this@igProperties is SchedulePinterest) return@apply

            properties = ScheduleIGProperties().copy(
                scheduleIGLocationId = locationTag?.id?.toString(),
                scheduleIGTaggedUserIds = userTags().map { it.tag }.string(),
                scheduleIGFirstCommentUsed = hasScheduleComment(),
                instagramScheduleType = when {
                    // The first matching case wins, so a multi-item schedule is reported as a
                    // carousel even if it also matches photo, reel or video; no match gives null.
                    isMulti() -> scheduleIGIsCarousel
                    isSinglePhoto -> scheduleIGIsPhoto
                    isReel -> scheduleIGIsReel
                    isVideo -> scheduleIGIsVideo
                    else -> null
                }
            )
        }
    }

/**
 * Joins tags without spaces, e.g. a and b become [a,b]; a null or empty list gives [].
 */
private fun List<String>?.string() = this?.joinToString(",", prefix = "[", postfix = "]") { it } ?: "[]"
