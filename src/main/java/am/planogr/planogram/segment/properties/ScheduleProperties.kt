/*
 * Holds a schedule's id, content tag, content type, schedule type, post date and history flag as
 * nullable properties. update merges through the base class and falls back to a fresh default when
 * isEmpty judges the result empty. copy overlays the other properties on the defaults through maps
 * and a Gson round trip, giving back a new ScheduleProperties.
 */
package am.planogr.planogram.segment.properties

import com.google.gson.reflect.TypeToken
import com.talsalio.segment.converters.gson
import com.talsalio.segment.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class ScheduleProperties(
        val scheduleId: String? = null,
        val scheduleContentTag: String? = null,
        val scheduleContentType: String? = null,
        val scheduleType: String? = null,
        val schedulePostDate: String? = null,
        val schedulePostFromHistory: Boolean? = null,
) : PropertiesImpl() {

    override fun update(props: PropertiesImpl?): ScheduleProperties {
        val properties = super.update(props as? ScheduleProperties) as? ScheduleProperties
        // A merged result equal to the all-null defaults becomes a newly generated instance.
        return if (isEmpty(properties)) generate() else properties as ScheduleProperties
    }

    override fun generate() = ScheduleProperties()

    // Overlays the other properties on the defaults through a JSON round trip.
    override fun copy(other: PropertiesImpl?): ScheduleProperties {
        val properties = generate()
        val map = other?.let {
            // Map plus keeps right-hand values, so if the other properties hold scheduleId "a",
            // the rebuilt object has scheduleId "a" over the null default.
            properties.serializeToMap(true) + it.serializeToMap(true)
        } ?: properties.serializeToMap()
        val parser = gson(false)
        return parser.fromJson(parser.toJson(map), object : TypeToken<ScheduleProperties>() {}.type)
    }

    /**
     * An instance whose six fields are all null counts as empty.
     */
    override fun isEmpty(other: PropertiesImpl?): Boolean = super.isEmpty(other) || other as? ScheduleProperties == ScheduleProperties()
}
