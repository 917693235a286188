/*
 * Holds the optional fields that describe a schedule as a stats properties value, and defines how
 * these values are merged, copied and checked for emptiness. Both update and isEmpty fall back on
 * the all-null instance from generate as their baseline.
 */
package am.planogr.planogram.stats.properties

import com.google.gson.reflect.TypeToken
import com.talsalio.stats.converters.gson
import com.talsalio.stats.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class ScheduleProperties(
    val scheduleId: String? = null,
    val scheduleContentTag: String? = null,
    val scheduleContentType: String? = null,
    val scheduleType: String? = null,
    val schedulePostDate: String? = null,
    val schedulePostFromHistory: Boolean? = null
) : PropertiesImpl() {
    override fun update(props: PropertiesImpl?): ScheduleProperties {
        // Any props that is not a ScheduleProperties reaches the base update as null.
        return (super.update(props as? ScheduleProperties) as? ScheduleProperties).let {
            when {
                // An empty merge result is replaced by a fresh all-null instance.
                isEmpty(it) -> generate()
                else -> it as ScheduleProperties
            }
        }
    }

    override fun generate(): ScheduleProperties = ScheduleProperties()

    // Builds a fresh instance from an empty one, overlaid with the values of other
    override fun copy(other: PropertiesImpl?): ScheduleProperties {
        return when {
            other != null -> {
                val defaultsMap = generate().serializeToMap(true)
                val otherMap = other.serializeToMap(true)
                val map = defaultsMap.toMutableMap()
                // Keys from other overwrite the defaults, so the Gson round trip gives the
                // defaults plus other's fields.
                map.putAll(otherMap)
                val gson = gson(false)
                gson.fromJson<ScheduleProperties>(gson.toJson(map), object : TypeToken<ScheduleProperties>() {}.type)
            }
            else -> {
                val defaultsMap = generate().serializeToMap()
                val gson = gson(false)
                gson.fromJson<ScheduleProperties>(gson.toJson(defaultsMap), object : TypeToken<ScheduleProperties>() {}.type)
            }
        }
    }

    override fun isEmpty(other: PropertiesImpl?): Boolean {
        // Data class equality compares all six fields, so an instance with every field null counts
        // as empty.
        return super.isEmpty(other) || (other as? ScheduleProperties) == ScheduleProperties()
    }
}
