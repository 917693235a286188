package am.planogr.corelib.model

import java.util.Date

/**
 * The pin is an image created now: createdAt in epoch millis and scheduleDate at the current
 * instant.
 */
fun generateSchedulePinterest() = SchedulePinterest(
        title = null, tag = null, description = null, pinterestID = null, posted = false,
        contentType = ContentType.image,
        imageUrl = null, sourceUrl = null, thumbnailUrl = null, largeUrl = null,
        createdAt = System.currentTimeMillis(),
        modifiedAt = null, originalWidth = null, originalHeight = null, pinterestError = null,
        board = null, metrics = null).apply { scheduleDate = Date() }
