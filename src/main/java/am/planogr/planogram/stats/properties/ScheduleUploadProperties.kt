package am.planogr.planogram.stats.properties

import com.google.gson.reflect.TypeToken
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
     * Properties of another type reach the base update as null.
     */
    override fun update(
        props: PropertiesImpl?,
    ): ScheduleUploadProperties = (super.update(props as? ScheduleUploadProperties) as? ScheduleUploadProperties)
        .let {
            // An empty merge result is replaced by a fresh default instance.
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
                // The result is built anew from the merged JSON map.
                gson(false).fromJson(it, object : TypeToken<ScheduleUploadProperties>() {}.type)
            }
    }

    /**
     * Data-class equality compares all twelve fields, so an instance whose fields are all null
     * counts as empty; an instance of another type compares false here and is left to the base
     * check.
     */
    override fun isEmpty(other: PropertiesImpl?): Boolean =
        super.isEmpty(other) || (other as? ScheduleUploadProperties) == ScheduleUploadProperties()

}
