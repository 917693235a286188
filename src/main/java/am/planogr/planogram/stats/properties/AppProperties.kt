/*
 * Tracks the app version as a single nullable property; generate supplies a fixed default version
 * that is used whenever an update comes out empty or copy has nothing to merge.
 */
package am.planogr.planogram.stats.properties

import com.google.gson.reflect.TypeToken
import com.talsalio.stats.converters.gson
import com.talsalio.stats.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class AppProperties(
        val appVersion: String? = null
) : PropertiesImpl() {
    override fun update(props: PropertiesImpl?): AppProperties {
        val updated = super.update(props as? AppProperties) as? AppProperties
        return if (isEmpty(updated)) generate() else updated!!
    }
    override fun copy(other: PropertiesImpl?): AppProperties {
        val gson = gson(false)
        val defaults = generate()
        val json = if (other != null) {
            val defaultsMap = defaults.serializeToMap(true)
            val otherMap = other.serializeToMap(true)
            // For example, the defaults give appVersion 5.28.1; if other's map holds appVersion
            // 6.0 the merged JSON carries 6.0, otherwise 5.28.1 is kept.
            val map = defaultsMap.toMutableMap().apply { putAll(otherMap) }
            gson.toJson(map)
        } else {
            val defaultsMap = defaults.serializeToMap()
            gson.toJson(defaultsMap)
        }
        return gson.fromJson<AppProperties>(json, object : TypeToken<AppProperties>() {}.type)
    }
    /**
     * Compares against AppProperties(), whose appVersion is null, so the generated default
     * carrying 5.28.1 is not empty.
     */
    override fun isEmpty(other: PropertiesImpl?) =
            super.isEmpty(other) || other as? AppProperties == AppProperties()
    override fun generate() = AppProperties(
            appVersion = "5.28.1"
    )
}
