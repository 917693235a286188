/*
 * Describes a video for upload: its path, URI, length, type, min and max bounds, and flags for
 * support and error.
 */
package am.planogr.corelib.model

import android.net.Uri

data class VideoUploadMetadata (
    val path: String,
    val uri: Uri,
    val length: Int,
    val type: VideoUploadType,
    val min: Int = 0,
    val max: Int,
    @get:JvmName("isSupported")
    val supported: Boolean,
    @get:JvmName("hasError")
    val error: Boolean,
) {
    companion object {
        /**
         * Builds a placeholder with an empty path and URI, all numbers zero, and both flags false.
         */
        fun notSupported(type: VideoUploadType): VideoUploadMetadata {
            return VideoUploadMetadata("", Uri.EMPTY, 0, type, 0, 0, false, false)
        }
    }
}
