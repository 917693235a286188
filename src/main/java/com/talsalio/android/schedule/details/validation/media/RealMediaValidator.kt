/*
 * Validates a chosen image or video against the limits of the network picked by editReason.
 * isValidMedia resolves the URI to a MIME type and file path, then hands off to isValidImage or
 * isValidVideo. Each check runs in a fixed order and returns at its first failure. Every limit is
 * a getter that switches on editReason and reads TwitterMediaRules, FacebookMediaRules or
 * InstagramMediaRules. Twitter videos get one more aspect-ratio check.
 */
package com.talsalio.android.schedule.details.validation.media

import am.planogr.corelib.utils.FileUtilExt
import am.planogr.corelib.utils.FileUtils
import android.content.Context
import android.net.Uri
import com.talsalio.android.schedule.details.R
import com.talsalio.android.schedule.details.models.EditReason
import com.talsalio.android.schedule.details.models.EditReason.EditFacebookAutoPost
import com.talsalio.android.schedule.details.models.EditReason.EditTwitterAutoPost
import com.talsalio.android.schedule.details.models.EditReason.FullScheduleEdit
import com.talsalio.android.schedule.details.models.EditReason.VideoPlanner
import com.talsalio.base.resources.ResourceHelper
import java.io.File

class RealMediaValidator(
    private val editReason: EditReason = FullScheduleEdit,
    private val resourceHelper: ResourceHelper,
    private val context: Context
) : MediaValidator {
    /**
     * Resolved once at construction and reused as the title of every result, valid or not.
     */
    val title = resourceHelper.getString(R.string.media_validation_title)

    override fun getMaxUploadLimit(isImage: Boolean): Int {
        return if (isImage) imageMaxUploadLimit else videoMaxUploadLimit
    }

    override fun isValidImage(file: File, fileType: String): MediaResult {
        // A size of -1 fails here and gets the same too-large message as an oversized file. Size
        // is checked before format, so a file that is both too big and the wrong type reports the
        // size.
        if ((FileUtilExt.getGetFileSize(file) == -1L) ||
            (FileUtilExt.getGetFileSize(file) > imageMaxFileSize)
        ) {

            return MediaResult(
                false,
                title,
                resourceHelper.getString(R.string.media_validation_too_large_file_size)
            )
        }

        // The match is exact, so a MIME type must appear in the selected list spelled the same
        // way: "image/tif" passes only under Facebook rules and "image/tiff" only under Instagram
        // rules.
        if (!imageFileFormats.contains(fileType)) {

            return MediaResult(
                false,
                title,
                resourceHelper.getString(R.string.media_validation_image_unsupported)
            )
        }

        return MediaResult(true, title, "Valid Image")
    }

    override fun isValidMedia(context: Context, uri: Uri): MediaResult {
        val fileType: String? = FileUtils.getMimeType(context, uri)
        val path = FileUtils.getFilePathFromURI(context, uri)
        val file = File(path)

        // The test uses contains rather than a prefix match. A null MIME type skips both branches
        // and ends as "Invalid file".
        if (fileType != null && fileType.contains("video/")) {

            // isValidVideo reads duration and dimensions with the constructor's context, not the
            // context passed to this method.
            return isValidVideo(file, fileType)
        } else if (fileType != null && fileType.contains("image/")) {

            return isValidImage(file, fileType)
        }

        return MediaResult(false, title, "Invalid file")
    }

    override val imageMaxFileSize: Long
        get() {
            // The when has no else branch, so adding an EditReason case means adding a branch to
            // every getter here.
            return when (editReason) {
                EditTwitterAutoPost -> TwitterMediaRules.MAX_IMAGE_FILE_SIZE_BYTES
                EditFacebookAutoPost -> FacebookMediaRules.MAX_IMAGE_FILE_SIZE_BYTES
                FullScheduleEdit, VideoPlanner -> InstagramMediaRules.MAX_IMAGE_FILE_SIZE_BYTES
            }
        }

    override val videoMaxFileSize: Long
        get() {
            return when (editReason) {
                EditTwitterAutoPost -> TwitterMediaRules.MAX_VIDEO_FILE_SIZE_BYTES
                EditFacebookAutoPost -> FacebookMediaRules.MAX_VIDEO_FILE_SIZE_BYTES
                FullScheduleEdit, VideoPlanner -> InstagramMediaRules.MAX_VIDEO_FILE_SIZE_BYTES
            }
        }

    override val videoMaxDuration: Int
        get() {
            // Facebook shares Instagram's duration here: 4 × 60 × 60 × 1000 = 14,400,000 ms.
            // Twitter gets 140,000 ms.
            return when (editReason) {
                EditTwitterAutoPost -> TwitterMediaRules.MAX_VIDEO_DURATION
                EditFacebookAutoPost, VideoPlanner, FullScheduleEdit -> InstagramMediaRules.MAX_VIDEO_DURATION
            }
        }

    override val imageMaxUploadLimit: Int
        get() {
            return when (editReason) {
                EditTwitterAutoPost -> TwitterMediaRules.MAX_IMAGE_UPLOAD_COUNT
                EditFacebookAutoPost -> FacebookMediaRules.MAX_IMAGE_UPLOAD_COUNT
                // Instagram's one count of 10 is used for images and videos alike.
                FullScheduleEdit, VideoPlanner -> InstagramMediaRules.MAX_UPLOAD_COUNT
            }
        }

    override val videoMaxUploadLimit: Int
        get() {
            return when (editReason) {
                EditTwitterAutoPost -> TwitterMediaRules.MAX_VIDEO_UPLOAD_COUNT
                EditFacebookAutoPost -> FacebookMediaRules.MAX_VIDEO_UPLOAD_COUNT
                FullScheduleEdit, VideoPlanner -> InstagramMediaRules.MAX_UPLOAD_COUNT
            }
        }

    override val imageAspectRatioLimit: String
        get() {
            return when (editReason) {
                EditTwitterAutoPost -> ""
                EditFacebookAutoPost -> ""
                FullScheduleEdit, VideoPlanner -> ""
            }
        }

    override val imageFileFormats: List<String>
        get() {
            return when (editReason) {
                EditTwitterAutoPost -> TwitterMediaRules.IMAGE_FILE_FORMATS
                EditFacebookAutoPost -> FacebookMediaRules.IMAGE_FILE_FORMATS
                FullScheduleEdit, VideoPlanner -> InstagramMediaRules.IMAGE_FILE_FORMATS
            }
        }

    override fun isValidVideo(file: File, fileType: String): MediaResult {
        // Videos are checked for size first, then duration, then the Twitter-only aspect ratio.
        // The first failure is returned.
        if ((FileUtilExt.getGetFileSize(file) == -1L) ||
            (FileUtilExt.getGetFileSize(file) > videoMaxFileSize)
        ) {

            return MediaResult(
                false,
                title,
                resourceHelper.getString(R.string.media_validation_too_large_file_size)
            )
        }

        // Both sides are milliseconds. The message divides by 1000 with integer division, so
        // Twitter shows 140 and the others show 14400 seconds.
        if (FileUtilExt.getVideoDuration(file, context) > videoMaxDuration) {

            return MediaResult(
                false,
                title,
                resourceHelper.getString(R.string.media_validation_video_duration, arrayOf(videoMaxDuration / 1000))
            )
        }

        // Only Twitter adds the aspect-ratio step; the other reasons pass once size and duration
        // are within limits.
        if (editReason == EditTwitterAutoPost) {
            return validateTwitterVideo(file)
        }

        return MediaResult(true, title, "Valid video")
    }

    /**
     * Accepts a video when width/height or height/width falls inclusively within [1/3, 3].
     * Example: 1920×1080 gives a ratio of about 1.78, which passes. 4000×1000 gives 4.0, with an
     * inverse of 0.25, so it fails.
     */
    private fun validateTwitterVideo(file: File): MediaResult {
        val width = FileUtilExt.getVideoDimension(file, context).first
        val height = FileUtilExt.getVideoDimension(file, context).second

        // Twitter aspect ratio must be between 1:3 and 3:1
        val ratio = width.toFloat() / height.toFloat()
        // Float division means a zero width gives a ratio of 0 and an inverse of Infinity, and
        // both fail. Zero for both gives NaN, and every comparison with NaN is false, so the video
        // is rejected.
        val inverseRatio = height.toFloat() / width.toFloat()
        val validAspectRatio =
            (ratio >= TwitterMediaRules.MIN_ASPECT_RATIO && ratio <= TwitterMediaRules.MAX_ASPECT_RATIO) ||
                (inverseRatio >= TwitterMediaRules.MIN_ASPECT_RATIO && inverseRatio <= TwitterMediaRules.MAX_ASPECT_RATIO)

        if (!validAspectRatio) {

            // The error message shows the limits through the string constants "1:3" and "3:1", not
            // the float bounds.
            val msg = resourceHelper.getString(
                R.string.media_validation_video_aspect_ratio,
                arrayOf(TwitterMediaRules.MIN_ASPECT_RATIO_STRING, TwitterMediaRules.MAX_ASPECT_RATIO_STRING)
            )
            return MediaResult(
                false,
                title,
                msg
            )
        }

        return MediaResult(true, title, "Valid video")
    }
}
