package am.planogr.corelib.model

import java.util.Date

/**
 * The pin is an image created now: dateCreated in epoch millis and scheduledDate at the current
 * instant.
 */
fun generateSchedulePinterest() = SchedulePinterest(contentType = ContentType.image,
        dateCreated = System.currentTimeMillis(),
        scheduledDate = Date())
