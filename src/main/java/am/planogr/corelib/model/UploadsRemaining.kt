/*
 * Flattened upload quota for the current account, built by UploadsRemainingResponse from the raw
 * plan and accounts payload.
 */
package am.planogr.corelib.model

import com.google.gson.annotations.SerializedName

data class UploadsRemaining(
    val planType: String?,
    val isPrimaryAccount: Boolean,
    val isFree: Boolean,
    val pinterestUploadsRemain: Int,
    val storyUploadsRemain: Int,
    val uploadsRemain: Int,
    @SerializedName("limitUpload")
    val tiktokLimitUpload: Int = 0,
    @SerializedName("uploadsRemaining")
    val tiktokUploadsRemaining: Int = 0,
    @SerializedName("uploadsDone")
    val tiktokUploadsDone: Int = 0,
)
