/*
 * Fixed Twitter limits that RealMediaValidator reads for EditTwitterAutoPost. They cover byte
 * sizes, a 140,000 ms duration, single-item counts and image formats. They also include the
 * aspect-ratio bounds, kept both as floats for comparison and as strings for the error message.
 */
package com.talsalio.android.schedule.details.validation.media

object TwitterMediaRules {
    const val MAX_IMAGE_FILE_SIZE_BYTES = 10000000L
    const val MAX_VIDEO_FILE_SIZE_BYTES = 512000000L
    const val MAX_VIDEO_DURATION = 140000

    const val MIN_VIDEO_HEIGHT = 32
    const val MIN_VIDEO_WIDTH = 32
    const val MAX_VIDEO_HEIGHT = 1024
    const val MAX_VIDEO_WIDTH = 1280

    const val MIN_ASPECT_RATIO_STRING = "1:3"
    const val MAX_ASPECT_RATIO_STRING = "3:1"

    const val MAX_IMAGE_UPLOAD_COUNT = 1
    const val MAX_VIDEO_UPLOAD_COUNT = 1

    @JvmStatic
    val IMAGE_FILE_FORMATS = listOf(
        "image/jpg",
        "image/jpeg",
        "image/png",
        "image/webp",
        "image/gif"
    )

    val VIDEO_FILE_ASPECT_RATIOS = listOf("16:9", "1:1")

    // minimum aspect ratio must be is (1:3)
    val MIN_ASPECT_RATIO: Float = (1.00f / 3.00f)
    val MAX_ASPECT_RATIO: Float = (3.00f / 1.00f)
}
