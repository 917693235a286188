/*
 * Builds PinUpdateInput values from the two schedule models that can produce a pin update.
 */
package am.planogr.corelib.model

import am.planogr.corelib.utils.Utils
import java.util.Date

/**
 * A URL containing ".mp4" sends no image URL, and a width or height of 0 becomes null. The date is
 * formatted as ISO-style text with a zone offset, and posted keeps its default of false.
 */
fun SchedulePinterest.asUpdate(): PinUpdateInput {
    return PinUpdateInput(
            id = this.id,
            tag = this.tag,
            title = this.title,
            description = this.description,
            sourceUrl = this.sourceUrl,
            imageUrl = if (this.imageUrl?.contains(".mp4") == true) null else this.imageUrl,
            boardID = this.board?.id,
            boardName = this.board?.name,
            scheduleDate = this.scheduleDate?.let { Utils.stringFromDate(it, "yyyy-MM-dd'T'HH:mm:ssZ") },
            modifiedAt = this.modifiedAt,
            originalWidth = if (this.originalWidth == 0) null else this.originalWidth,
            originalHeight = if (this.originalHeight == 0) null else this.originalHeight
    )
}

/**
 * Carries only the pin id, the new image, tag, time and size. All other fields stay null, and
 * posted stays false.
 */
fun ScheduleAsset.patchPinterestImageUrl(imageUrl: String, tag: String, modifiedAt: Date?): PinUpdateInput {
    return PinUpdateInput(
        id = this.pinterestPinId,
        tag = tag,
        imageUrl = imageUrl,
        modifiedAt = modifiedAt,
        originalWidth = this.originalWidth,
        originalHeight = this.originalHeight
    )
}
