/*
 * Holds an activity card's name and call-to-action label and URL as nullable strings, and
 * implements the PropertiesImpl hooks. Update merges through the base class, copy rebuilds an
 * instance by a JSON round trip over the defaults, and isEmpty and generate define the all-null
 * blank state.
 */
package am.planogr.planogram.stats.properties

import com.google.gson.reflect.TypeToken
import com.talsalio.stats.converters.gson
import com.talsalio.stats.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class ActivityCardProperties(
        val activityCardName: String? = null,
        val activityCardCtaLabel: String? = null,
        val activityCardCtaUrl: String? = null
) : PropertiesImpl() {
    override fun update(props: PropertiesImpl?): ActivityCardProperties {
        val updated = super.update(props as? ActivityCardProperties) as? ActivityCardProperties
        // When the merged result counts as empty, a fresh generate() instance is returned, so
        // callers get a blank card rather than the merge result.
        return if (isEmpty(updated)) generate() else updated!!
    }

    override fun copy(other: PropertiesImpl?): ActivityCardProperties {
        val gson = gson(false)
        val defaults = generate()
        val json = if (other != null) {
            val defaultsMap = defaults.serializeToMap(true)
            val otherMap = other.serializeToMap(true)
            val map = defaultsMap.toMutableMap().apply { putAll(otherMap) }
            gson.toJson(map)
        } else {
            val defaultsMap = defaults.serializeToMap()
            gson.toJson(defaultsMap)
        }
        return gson.fromJson<ActivityCardProperties>(json, object : TypeToken<ActivityCardProperties>() {}.type)
    }

    override fun isEmpty(other: PropertiesImpl?) =
            super.isEmpty(other) || other as? ActivityCardProperties == ActivityCardProperties()

    override fun generate() = ActivityCardProperties()
}
