/*
 * Holds the event properties for adding a shoppable, in three nullable fields. update hands
 * merging to the base class and swaps an empty result for defaults, copy rebuilds an instance from
 * merged Gson maps, and isEmpty treats an all-null instance as empty.
 */
package am.planogr.planogram.stats.properties

import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.talsalio.stats.converters.gson
import com.talsalio.stats.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class ScheduleAddShoppableProperties(
    var shopLinkIGMediaId: String? = null,
    var shopLinkRedirectUrl: String? = null,
    var shopLinkProductTags: Int? = null
) : PropertiesImpl() {
    override fun update(props: PropertiesImpl?): ScheduleAddShoppableProperties {
        // A props of another type casts to null before it reaches the base update.
        val updatedProps = super.update(props as? ScheduleAddShoppableProperties) as? ScheduleAddShoppableProperties
        // An empty result is replaced by a fresh all-null instance.
        return if (isEmpty(updatedProps)) generate() else updatedProps!!
    }

    override fun generate(): ScheduleAddShoppableProperties {
        return ScheduleAddShoppableProperties()
    }

    override fun copy(other: PropertiesImpl?): ScheduleAddShoppableProperties {
        val currentProps = generate()
        val jsonConverter = gson(false)
        // Values of other override the empty defaults
        val json = if (other != null) {
            val mergedMap = currentProps.serializeToMap(true).toMutableMap()
            // Keys from other overwrite the defaults, so only the fields other serializes change.
            mergedMap.putAll(other.serializeToMap(true))
            GsonInstrumentation.toJson(jsonConverter, mergedMap)
        } else {
            GsonInstrumentation.toJson(jsonConverter, currentProps.serializeToMap())
        }
        val type = object : TypeToken<ScheduleAddShoppableProperties>() {}.type
        return GsonInstrumentation.fromJson<ScheduleAddShoppableProperties>(jsonConverter, json, type)
    }

    override fun isEmpty(other: PropertiesImpl?): Boolean {
        // Data-class equality compares all three fields, so any non-null field, e.g.
        // shopLinkProductTags = 3, makes this false.
        return super.isEmpty(other) ||
            other as? ScheduleAddShoppableProperties == ScheduleAddShoppableProperties()
    }
}
