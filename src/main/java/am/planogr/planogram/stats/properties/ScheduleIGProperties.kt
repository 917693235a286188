/*
 * Holds the Instagram scheduling fields as nullable values and implements the PropertiesImpl
 * contract for them. update defers to the base class and returns a fresh default instance when the
 * result is empty. copy lays another instance's serialized map over the default's map and rebuilds
 * the object through a Gson round-trip.
 */
package am.planogr.planogram.stats.properties

import com.google.gson.reflect.TypeToken
import com.talsalio.stats.converters.gson
import com.talsalio.stats.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class ScheduleIGProperties(
    val scheduleIGLocationId: String? = null,
    val scheduleIGTaggedUserIds: String? = null,
    val scheduleIGFirstCommentUsed: Boolean? = null,
    val instagramScheduleType: InstagramScheduleType? = null
): PropertiesImpl() {
    override fun update(other: PropertiesImpl?): ScheduleIGProperties {
        return (super.update(other as? ScheduleIGProperties) as? ScheduleIGProperties).let { if (isEmpty(it)) generate() else it as ScheduleIGProperties }
    }

    override fun generate() = ScheduleIGProperties()

    override fun copy(other: PropertiesImpl?): ScheduleIGProperties {
        val generate = generate()
        // Values of the other properties override the defaults before the JSON round-trip
        val map = other?.let { generate.serializeToMap(true).toMutableMap().apply { putAll(it.serializeToMap(true)) } } ?: generate.serializeToMap()
        return gson(false).run {
            fromJson<ScheduleIGProperties>(toJson(map), object : TypeToken<ScheduleIGProperties>() {}.type)
        }
    }

    override fun isEmpty(other: PropertiesImpl?): Boolean {
        // Equality here is the data class equals, so an instance whose four fields are all null
        // counts as empty even when the base check says otherwise.
        return super.isEmpty(other) || (other as? ScheduleIGProperties) == ScheduleIGProperties()
    }

    enum class InstagramScheduleType {
        scheduleIGIsCarousel,
        scheduleIGIsReel,
        scheduleIGIsVideo,
        scheduleIGIsPhoto
    }
}
