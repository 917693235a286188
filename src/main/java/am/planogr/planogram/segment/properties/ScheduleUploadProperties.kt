/*
 * Holds upload statistics for a schedule: counts per asset kind and source, plus a splitter name,
 * all nullable and null by default. It plugs into PropertiesImpl through update, generate, copy
 * and isEmpty. update and isEmpty treat an instance with every field null as empty, so update then
 * falls back to a fresh default. copy builds its result by serializing to maps, merging them and
 * rebuilding the instance through Gson.
 */
package am.planogr.planogram.segment.properties

import com.google.gson.reflect.TypeToken
import com.talsalio.segment.converters.gson
import com.talsalio.segment.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class ScheduleUploadProperties(
    var scheduleUploadVideoCount: Int? = null,
    var scheduleUploadImageCount: Int? = null,
    var scheduleUploadSplitterUsed: String? = null,
    var scheduleUploadDiscoverHashtag: Int? = null,
    var scheduleUploadPlaceholder: Int? = null,
    var scheduleUploadAppleFiles: Int? = null,
    var scheduleUploadAlbum: Int? = null,
    var scheduleUploadStockPhotos: Int? = null,
    var scheduleUploadDiscoverUser: Int? = null,
    var scheduleUploadDropbox: Int? = null,
    var scheduleUploadGoogleDrive: Int? = null
) : PropertiesImpl() {

    override fun update(props: PropertiesImpl?): ScheduleUploadProperties {
        // A props value of any other PropertiesImpl subtype reaches super as null.
        val properties = super.update(props as? ScheduleUploadProperties) as? ScheduleUploadProperties
        // A null merge result, or one equal to the all-null default, is replaced by a new default
        // instance.
        return if (this.isEmpty(properties)) generate()
        else properties as ScheduleUploadProperties
    }

    override fun generate(): ScheduleUploadProperties {
        return ScheduleUploadProperties()
    }

    override fun copy(other: PropertiesImpl?): ScheduleUploadProperties {
        val props = generate()
        other?.let {
            // Values of the other properties override the generated defaults
            val map = props.serializeToMap(true).toMutableMap()
            // Matching keys from the default map are replaced, and the merged map is round-tripped
            // through JSON into a new instance.
            map.putAll(other.serializeToMap(true))
            val parser = gson(false)
            return parser.fromJson(parser.toJson(map), object : TypeToken<ScheduleUploadProperties>() {}.type)
        }
        // With no other, only the generated defaults are serialized and rebuilt.
        val map = props.serializeToMap()
        val parser = gson(false)
        return parser.fromJson(parser.toJson(map), object : TypeToken<ScheduleUploadProperties>() {}.type)
    }

    override fun isEmpty(other: PropertiesImpl?): Boolean {
        // Data class equality makes any instance with all fields null count as empty; a
        // non-ScheduleUploadProperties casts to null and fails this comparison.
        return super.isEmpty(other) || (other as? ScheduleUploadProperties) == ScheduleUploadProperties()
    }
}
