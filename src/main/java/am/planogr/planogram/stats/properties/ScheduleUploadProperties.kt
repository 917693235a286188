/*
 * Gathers upload statistics for a list of scheduled assets and stores them on the shared
 * ScheduleUpload object, marking it as provided. ScheduleUploadProperties holds nullable counts
 * and a splitter name. Its update falls back to a fresh all-null instance whenever the merged
 * result counts as empty. Its copy merges field maps by round-tripping them through Gson.
 */
package am.planogr.planogram.stats.properties

import am.planogr.corelib.model.ScheduleAsset
import com.google.gson.reflect.TypeToken
import com.talsalio.shared.data.PhotoSource
import com.talsalio.stats.converters.gson
import com.talsalio.stats.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class ScheduleUploadProperties(
    var scheduleUploadVideoCount: Int? = null,
    var scheduleUploadImageCount: Int? = null,
    var scheduleUploadSplitterUsed: String? = null,
    var scheduleUploadDiscoverHashtag: Int? = null,
    var scheduleUploadPlaceholder: Int? = null,
    var scheduleUploadAppleFiles: Int? = null,
    var scheduleUploadAlbum: Int? = null,
    var scheduleUploadUnsplashPhotos: Int? = null,
    var scheduleUploadPexelPhotos: Int? = null,
    var scheduleUploadDiscoverUser: Int? = null,
    var scheduleUploadDropbox: Int? = null,
    var scheduleUploadGoogleDrive: Int? = null,
) : PropertiesImpl() {
    /**
     * Delegates to the base merge. A result equal to an all-null instance is replaced by a new one
     * from generate.
     */
    override fun update(
        props: PropertiesImpl?,
    ): ScheduleUploadProperties = (super.update(props as? ScheduleUploadProperties) as? ScheduleUploadProperties)
        .let {
            if (isEmpty(it)) {
                generate()
            } else {
                it as ScheduleUploadProperties
            }
        }

    override fun generate(): ScheduleUploadProperties = ScheduleUploadProperties()

    // Values serialized from [other] override the empty defaults.
    override fun copy(
        other: PropertiesImpl?,
    ): ScheduleUploadProperties = generate().run {
        (other?.let { serializeToMap(true).toMutableMap().apply { putAll(it.serializeToMap(true)) } }
            ?: this.serializeToMap())
            .let { map ->
                gson(false).toJson(map)
            }.let {
                // The anonymous TypeToken lets Gson rebuild the concrete class from the merged
                // map, where keys from other have overwritten this instance's defaults.
                gson(false).fromJson(it, object : TypeToken<ScheduleUploadProperties>() {}.type)
            }
    }

    /**
     * An instance whose fields are all null counts as empty, in addition to whatever the base
     * class treats as empty.
     */
    override fun isEmpty(other: PropertiesImpl?): Boolean =
        super.isEmpty(other) || (other as? ScheduleUploadProperties) == ScheduleUploadProperties()

}

fun List<ScheduleAsset>.uploadProperties() = ScheduleUpload.apply {
    provided = true
    // This is the data class copy with named arguments, not the override taking PropertiesImpl.
    // Every count is zero when no asset matches, so an empty list yields zeros.
    val props = ScheduleUploadProperties().copy(
        scheduleUploadImageCount = this@uploadProperties.count { it.isImage },
        scheduleUploadAlbum = this@uploadProperties.count { it.isFromAlbum },
        scheduleUploadPexelPhotos = this@uploadProperties.count { it.stockPhotoSource == PhotoSource.pexels },
        scheduleUploadUnsplashPhotos = this@uploadProperties.count { it.stockPhotoSource == PhotoSource.unsplash },
        scheduleUploadDropbox = this@uploadProperties.count { it.isFromDropbox },
        scheduleUploadGoogleDrive = this@uploadProperties.count { it.isFromGoogleDrive },
    )

    // Pinterest uploads only report the source counts
    properties = if (this@uploadProperties.any { it.isPinterest }) {
        // With any Pinterest asset, the video, splitter, hashtag, placeholder and user-discovery
        // fields stay null.
        props
    } else {
        props.copy(
            scheduleUploadVideoCount = this@uploadProperties.count { it.isVideo },
            scheduleUploadSplitterUsed = this@uploadProperties.mapNotNull { it.splitterUsed }.firstOrNull(),
            scheduleUploadDiscoverHashtag = this@uploadProperties.count { it.isFromHashtagDiscovery },
            scheduleUploadPlaceholder = this@uploadProperties.count { it.isPlaceholder },
            scheduleUploadDiscoverUser = this@uploadProperties.count { it.isFromUserDiscovery },
        )
    }
}
