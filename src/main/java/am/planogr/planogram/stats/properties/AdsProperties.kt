/*
 * Carries seven ad attribution fields as nullable strings, merged and copied through the same
 * PropertiesImpl hooks as the other property classes here.
 */
package am.planogr.planogram.stats.properties

import com.talsalio.stats.converters.gson
import com.talsalio.stats.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl
import com.google.gson.reflect.TypeToken

data class AdsProperties(
        val adsCampaign: String? = null,
        val adsContent: String? = null,
        val adsMedium: String? = null,
        val adsSource: String? = null,
        val adsCreativeName: String? = null,
        val adsGroupName: String? = null,
        val adsPlatform: String? = null
) : PropertiesImpl() {
    override fun update(props: PropertiesImpl?): AdsProperties {
        // The safe cast turns props of any other PropertiesImpl subtype into null before the base
        // merge runs.
        val updated = super.update(props as? AdsProperties) as? AdsProperties
        return if (isEmpty(updated)) generate() else updated!!
    }
    override fun copy(other: PropertiesImpl?): AdsProperties {
        val gson = gson(false)
        val defaults = generate()
        val json = if (other != null) {
            val defaultsMap = defaults.serializeToMap(true)
            val otherMap = other.serializeToMap(true)
            // Keys in other's map replace the same keys from the defaults, and keys that other
            // lacks keep their default value; other is not cast, and Gson skips any key that is
            // not an AdsProperties field when it reads the JSON back.
            val map = defaultsMap.toMutableMap().apply { putAll(otherMap) }
            gson.toJson(map)
        } else {
            val defaultsMap = defaults.serializeToMap()
            gson.toJson(defaultsMap)
        }
        return gson.fromJson<AdsProperties>(json, object : TypeToken<AdsProperties>() {}.type)
    }
    override fun isEmpty(other: PropertiesImpl?) =
            super.isEmpty(other) || other as? AdsProperties == AdsProperties()
    override fun generate() = AdsProperties()
}
