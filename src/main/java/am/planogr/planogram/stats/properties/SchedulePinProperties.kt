/*
 * Holds the Pinterest scheduling fields as nullable values and implements the PropertiesImpl
 * contract. update falls back to a default instance when the merged result is empty. copy overlays
 * another instance's serialized map on the default's and rebuilds via Gson. isEmpty also counts an
 * instance with all three fields null.
 */
package am.planogr.planogram.stats.properties

import com.google.gson.reflect.TypeToken
import com.talsalio.stats.converters.gson
import com.talsalio.stats.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class SchedulePinProperties(
    val schedulePinBoardName: String? = null,
    val schedulePinRedirectUrl: String? = null,
    val schedulePinTitle: String? = null
): PropertiesImpl() {
    override fun update(other: PropertiesImpl?): SchedulePinProperties {
        return (super.update(other as? SchedulePinProperties) as? SchedulePinProperties).let { if (isEmpty(it)) generate() else it as SchedulePinProperties }
    }

    override fun generate() = SchedulePinProperties()

    override fun copy(other: PropertiesImpl?): SchedulePinProperties {
        val generate = generate()
        // Values of the other properties override the defaults before the JSON round-trip
        val map = other?.let { generate.serializeToMap(true).toMutableMap().apply { putAll(it.serializeToMap(true)) } } ?: generate.serializeToMap()
        return gson(false).run {
            // The anonymous TypeToken subclass gives Gson the concrete target type for
            // deserialization.
            fromJson<SchedulePinProperties>(toJson(map), object : TypeToken<SchedulePinProperties>() {}.type)
        }
    }

    override fun isEmpty(other: PropertiesImpl?): Boolean {
        return super.isEmpty(other) || (other as? SchedulePinProperties) == SchedulePinProperties()
    }
}
