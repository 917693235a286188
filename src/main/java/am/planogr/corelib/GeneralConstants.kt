/*
 * Shared constants for the library: image size limits, intent extra keys, file extensions, content
 * types, schedule status codes and an invalid-id sentinel kept in both int and string form.
 */
package am.planogr.corelib

object GeneralConstants {
    const val MAX_IMAGE_MEMSIZE = 300f

    const val VIEWABLE_MAX_SIZE = 800

    const val EXTRA_REASON = "reason"
    const val EXTRA_PHOTO_EDITOR = "photo_editor"
    const val EXTRA_SCHEDULE = "schedule"

    const val IMAGE_EXT = "jpg"

    const val VIDEO_EXT = "mp4"

    const val GIF_EXT = "gif"

    const val IMAGE_ORIG_EXT = "png"

    const val CONTENT_TYPE_IMAGE = "image"

    const val CONTENT_TYPE_TEXT = "text/plain"

    const val CONTENT_TYPE_VIDEO = "video"

    const val CONTENT_TYPE_GIF = "image/gif"

    const val THUMBNAIL_MAX_SIZE = 360

    const val INSTAGRAM_MAX_SIZE = 1920

    const val PLANO_POSTED = 3

    const val PLANO_UNSCHEDULED = 0

    const val PLANO_SCHEDULED = 1

    const val PLANO_INSTAGRAM = 2

    const val PLANO_MISSING = 4

    const val INVALID_PID = -1


    /**
     * String form of INVALID_PID; both must hold -1 so that checks on either form agree.
     */
    const val INVALID_STRING_PID = "-1"

}
