/*
 * Merges, resets and tests ad-attribution properties for the stats property framework. copy starts
 * from the all-null template from generate, overlays another instance's serialized map and
 * rebuilds the typed object through a Gson JSON round-trip. update narrows its input to this type
 * before delegating and falls back to the template when the result is empty.
 */
package am.planogr.planogram.segment.properties

import com.google.gson.reflect.TypeToken
import com.talsalio.segment.converters.gson
import com.talsalio.segment.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class AdsProperties(
    val adsCampaign: String? = null,
    val adsContent: String? = null,
    val adsMedium: String? = null,
    val adsSource: String? = null,
    val adsCreativeName: String? = null,
    val adsGroupName: String? = null,
    val adsPlatform: String? = null
) : PropertiesImpl() {

    override fun copy(other: PropertiesImpl?): AdsProperties = generate().let {
        if (other != null) {
            val source = it.serializeToMap(true)
            val new = other.serializeToMap(true)
            // With map plus, keys from other replace the template's keys.
            source + new
        } else {
            it.serializeToMap()
        }.run {
            gson(false).let { gson ->
                gson.fromJson<AdsProperties>(gson.toJson(this), object : TypeToken<AdsProperties>() {}.type)
            }
        }
    }

    override fun generate() = AdsProperties()

    override fun update(props: PropertiesImpl?): AdsProperties =
        (super.update(props as? AdsProperties) as? AdsProperties).let {
            if (isEmpty(it)) generate() else it as AdsProperties
        }

    override fun isEmpty(other: PropertiesImpl?) = super.isEmpty(other) || other as? AdsProperties == AdsProperties()
}
