/*
 * Holds the Facebook upload limits that RealMediaValidator selects for EditFacebookAutoPost. The
 * two byte ceilings come from server settings, read once when the object is first touched.
 * Formats, duration and counts are fixed.
 */
package com.talsalio.android.schedule.details.validation.media

import am.planogr.corelib.manager.SharedPreferencesManager

object FacebookMediaRules {
    private val MAX_IMAGE_FILE_SIZE_MB =
        SharedPreferencesManager.getInstance().serverSettings.facebookMaxImageUploadLimit
    /**
     * Megabytes convert with decimal units, so a setting of 4 gives 4 × 1000 × 1000 = 4,000,000
     * bytes.
     */
    val MAX_IMAGE_FILE_SIZE_BYTES = MAX_IMAGE_FILE_SIZE_MB * 1000 * 1000L

    @JvmStatic
    val IMAGE_FILE_FORMATS = listOf(
        "image/jpg",
        "image/jpeg",
        "image/png",
        "image/bmp",
        "image/x-ms-bmp",
        "image/gif",
        "image/tif"
    )
    private val MAX_VIDEO_FILE_SIZE_MB =
        SharedPreferencesManager.getInstance().serverSettings.facebookMaxVideoUploadLimit
    val MAX_VIDEO_FILE_SIZE_BYTES = MAX_VIDEO_FILE_SIZE_MB * 1000 * 1000L

    // 4 hours in milliseconds
    const val MAX_VIDEO_DURATION = (4 * 60 * 60 * 1000)

    /**
     * Both counts are 1, so a Facebook auto-post accepts one image or one video.
     */
    const val MAX_IMAGE_UPLOAD_COUNT = 1
    const val MAX_VIDEO_UPLOAD_COUNT = 1
}
