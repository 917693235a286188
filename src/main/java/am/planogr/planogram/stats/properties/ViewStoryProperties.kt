/*
 * Carries two optional story-view flags as a PropertiesImpl whose empty state is the all-null
 * instance: update falls back to that default, and copy rebuilds an instance from merged
 * serialized maps via Gson.
 */
package am.planogr.planogram.stats.properties

import com.google.gson.reflect.TypeToken
import com.talsalio.stats.converters.gson
import com.talsalio.stats.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class ViewStoryProperties @JvmOverloads constructor(
    val viewStoryBubble: Boolean? = null,
    val viewStoryGrid: Boolean? = null
) : PropertiesImpl() {

    override fun update(props: PropertiesImpl?): ViewStoryProperties {
        // Arguments of another type reach the base update as null; an empty or mistyped result
        // yields a fresh default.
        val attached = super.update(props as? ViewStoryProperties)
                as? ViewStoryProperties
        return if (isEmpty(attached)) generate() else attached!!
    }

    override fun generate(): ViewStoryProperties {
        return ViewStoryProperties()
    }

    override fun copy(other: PropertiesImpl?): ViewStoryProperties {
        return if (other != null) {
            val defaultMap =
                generate().serializeToMap(true).toMutableMap()
            val otherMap = other.serializeToMap(true)
            // Keys from other overwrite the defaults; the merged map is then round-tripped through
            // JSON into a new instance.
            defaultMap.putAll(otherMap)
            val gsonInstance = gson(false)
            val stringJson = gsonInstance.toJson(defaultMap)
            gsonInstance.fromJson(
                stringJson,
                object : TypeToken<ViewStoryProperties>() {}.type
            )
        } else {
            val defaultMap = generate().serializeToMap()
            val gsonInstance = gson(false)
            val stringJson = gsonInstance.toJson(defaultMap)
            gsonInstance.fromJson(
                stringJson,
                object : TypeToken<ViewStoryProperties>() {}.type
            )
        }
    }

    override fun isEmpty(other: PropertiesImpl?): Boolean {
        // Data-class equality makes any instance with both flags null count as empty.
        return super.isEmpty(other) || other as? ViewStoryProperties == ViewStoryProperties()
    }
}
