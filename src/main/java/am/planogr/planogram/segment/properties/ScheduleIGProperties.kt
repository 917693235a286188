/*
 * Carries IG scheduling details, namely a location id, tagged user ids, and first-comment and
 * carousel flags, with the same merge, copy and emptiness rules as the edit properties. update
 * narrows to this type, delegates to PropertiesImpl and replaces an empty result with generate's
 * fresh instance. copy merges maps over a fresh instance and rebuilds through JSON.
 */
package am.planogr.planogram.segment.properties

import com.google.gson.reflect.TypeToken
import com.talsalio.segment.converters.gson
import com.talsalio.segment.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class ScheduleIGProperties(
    val scheduleIGLocationId: String? = null,
    val scheduleIGTaggedUserIds: String? = null,
    val scheduleIGFirstCommentUsed: Boolean? = null,
    val scheduleIGIsCarousel: Boolean? = null
) : PropertiesImpl() {
    override fun update(props: PropertiesImpl?): ScheduleIGProperties =
        (super.update(props as? ScheduleIGProperties) as? ScheduleIGProperties)
            .let {
                // An instance whose four fields are all null counts as empty here, so it is
                // replaced by a new default.
                if (isEmpty(it)) {
                    generate()
                } else {
                    it as ScheduleIGProperties
                }
            }

    override fun generate() = ScheduleIGProperties()

    // Values of the other properties are laid over those of a fresh instance
    override fun copy(other: PropertiesImpl?): ScheduleIGProperties {
        val properties = generate()
        return if (other != null) {
            val regularMap = properties.serializeToMap(true)
            val otherMap = other.serializeToMap(true)
            val generalConcatMap = regularMap.toMutableMap().also { it.putAll(otherMap) }
            val converter = gson(false)
            converter.fromJson<ScheduleIGProperties>(converter.toJson(generalConcatMap), object : TypeToken<ScheduleIGProperties>() {}.type)
        } else {
            // With no other object, the result is just a fresh default rebuilt from its own map.
            val generalMap = properties.serializeToMap()
            val converter = gson(false)
            converter.fromJson<ScheduleIGProperties>(converter.toJson(generalMap), object : TypeToken<ScheduleIGProperties>() {}.type)
        }
    }

    override fun isEmpty(other: PropertiesImpl?) =
        super.isEmpty(other) || other as? ScheduleIGProperties == ScheduleIGProperties()
}
