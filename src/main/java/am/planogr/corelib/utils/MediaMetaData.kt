package am.planogr.corelib.utils

import am.planogr.corelib.model.UserMediaAssetMetadata
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What is known of a media file: its size in bytes, its duration in seconds, its dimensions and
 * frame rate, and its mime type.
 */
@Parcelize
data class MediaMetaData(
    val _length: Long = 0L,
    val duration: Int? = null,
    val width: Int? = null,
    val height: Int? = null,
    val frameRate: Int? = null,
    var type: String? = null
) : Parcelable {

    val size: Long get() = _length

    /** "width:height", or null while either is unknown. */
    val aspectRatio: String? get() = if (width != null && height != null) "$width:$height" else null

    companion object {
        /** Reads the metadata stored with an uploaded asset as name/value pairs; null without any. */
        @JvmStatic
        fun extract(values: List<UserMediaAssetMetadata>?): MediaMetaData? {
            if (values.isNullOrEmpty()) return null
            val map = values.associate { it.name to it.value }
            return MediaMetaData(
                _length = map["size"]?.toLongOrNull() ?: 0L,
                duration = map["duration"]?.toIntOrNull(),
                width = map["width"]?.toIntOrNull(),
                height = map["height"]?.toIntOrNull(),
                frameRate = map["fps"]?.toIntOrNull(),
                type = map["type"]
            )
        }
    }
}
