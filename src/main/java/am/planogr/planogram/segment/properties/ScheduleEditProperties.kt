/*
 * Carries nullable usage and per-platform toggle flags for a schedule edit. update narrows its
 * argument to this type, delegates to PropertiesImpl and swaps an empty result for a fresh
 * generate instance. copy overlays another object's serialized map on a fresh instance's map and
 * rebuilds this type through a JSON round trip.
 */
package am.planogr.planogram.segment.properties

import com.google.gson.reflect.TypeToken
import com.talsalio.segment.converters.gson
import com.talsalio.segment.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class ScheduleEditProperties(
    var scheduleEditCropperUsed: Boolean? = null,
    var scheduleEditQuickScheduleUsed: Boolean? = null,
    var scheduleEditFilterUsed: Boolean? = null,
    var scheduleEditHashtagUsed: Boolean? = null,

    var scheduleEditIGToggled: Boolean? = null,
    var scheduleEditFBToggled: Boolean? = null,
    var scheduleEditTWToggled: Boolean? = null,

    var scheduleEditPinToggled: Boolean? = null
) : PropertiesImpl() {
    override fun update(props: PropertiesImpl?): ScheduleEditProperties =
        (super.update(props as? ScheduleEditProperties) as? ScheduleEditProperties)
            .let {
                if (isEmpty(it)) {
                    generate()
                } else {
                    it as ScheduleEditProperties
                }
            }

    override fun generate() = ScheduleEditProperties()

    // Values of the other properties are laid over those of a fresh instance
    override fun copy(other: PropertiesImpl?): ScheduleEditProperties {
        val properties = generate()
        return if (other != null) {
            val regularMap = properties.serializeToMap(true)
            val otherMap = other.serializeToMap(true)
            // putAll makes each key in other's map win over the fresh instance's entry for that
            // same key.
            val generalConcatMap = regularMap.toMutableMap().also { it.putAll(otherMap) }
            val converter = gson(false)
            converter.fromJson<ScheduleEditProperties>(converter.toJson(generalConcatMap), object : TypeToken<ScheduleEditProperties>() {}.type)
        } else {
            val generalMap = properties.serializeToMap()
            val converter = gson(false)
            converter.fromJson<ScheduleEditProperties>(converter.toJson(generalMap), object : TypeToken<ScheduleEditProperties>() {}.type)
        }
    }

    /**
     * Equality with the default instance compares every field, so all-null flags count as empty; a
     * value of another type casts to null and leaves only super's answer.
     */
    override fun isEmpty(other: PropertiesImpl?) =
        super.isEmpty(other) || other as? ScheduleEditProperties == ScheduleEditProperties()

}
