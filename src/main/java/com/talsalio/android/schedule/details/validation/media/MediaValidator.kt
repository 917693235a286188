/*
 * Contract for checking a picked file against per-network limits. isValidMedia routes by MIME type
 * to isValidImage or isValidVideo, and the property getters expose the limits those checks and
 * their callers read.
 */
package com.talsalio.android.schedule.details.validation.media

import android.content.Context
import android.net.Uri
import java.io.File

interface MediaValidator {
    fun isValidMedia(context: Context, uri: Uri): MediaResult
    fun isValidImage(file: File, fileType: String): MediaResult
    fun isValidVideo(file: File, fileType: String): MediaResult

    fun getMaxUploadLimit(isImage: Boolean): Int

    val imageMaxUploadLimit: Int
    val imageMaxFileSize: Long
    val imageAspectRatioLimit: String
    val imageFileFormats: List<String>

    val videoMaxUploadLimit: Int
    val videoMaxFileSize: Long
    /**
     * Milliseconds, like the MAX_VIDEO_DURATION constants it is filled from.
     */
    val videoMaxDuration: Int
}
