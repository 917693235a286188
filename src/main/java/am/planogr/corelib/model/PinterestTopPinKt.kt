/*
 * Turns a fetched pin into a SchedulePinterest that carries over the pin's id and schedule date
 * and is marked as posted.
 */
@file:JvmName("PinterestTopPinKt")

package am.planogr.corelib.model

import am.planogr.corelib.GeneralConstants
import am.planogr.corelib.extensions.now

fun PinterestTopPin.asSchedule() = SchedulePinterest(
    null,
    tag,
    description,
    null,
    true,
    contentType,
    thumbnailUrl,
    sourceUrl,
    thumbnailUrl,
    largeUrl,
    now.time,
    now,
    originalWidth,
    originalHeight,
    null,
    board,
    metrics,
    isVideo,
    videoReviewStatus
).also {
    it.id = this.id
    it.scheduleDate = this.scheduleDate
    // The status is set to posted whatever state the source pin was in.
    it.status = GeneralConstants.PLANO_POSTED
}
