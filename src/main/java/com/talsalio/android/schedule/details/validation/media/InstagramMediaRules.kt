/*
 * Fixed Instagram limits used by RealMediaValidator for FullScheduleEdit and VideoPlanner. Its
 * single MAX_UPLOAD_COUNT serves as both the image and the video count.
 */
package com.talsalio.android.schedule.details.validation.media

object InstagramMediaRules {
    const val MAX_IMAGE_FILE_SIZE_BYTES = 4000000L
    /**
     * 10,000,000,000 bytes in decimal units, which is far above the 4,000,000-byte image ceiling.
     */
    const val MAX_VIDEO_FILE_SIZE_BYTES = 10000000000L

    // 4 hours in milliseconds
    const val MAX_VIDEO_DURATION = (4 * 60 * 60 * 1000)

    const val MAX_UPLOAD_COUNT = 10

    val IMAGE_FILE_FORMATS = listOf(
        "image/jpg",
        "image/jpeg",
        "image/png",
        "image/bmp",
        "image/x-ms-bmp",
        "image/gif",
        "image/tiff",
        "image/webp"
    )
}
