/*
 * Holds the app version property, with copy, update and emptiness rules that mirror the other
 * property classes. Unlike them, generate fills in a fixed version string, so copy(null) and an
 * empty update both yield that version.
 */
package am.planogr.planogram.segment.properties

import com.google.gson.reflect.TypeToken
import com.talsalio.segment.converters.gson
import com.talsalio.segment.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class AppProperties(
    val appVersion: String? = null
) : PropertiesImpl() {

    override fun copy(other: PropertiesImpl?): AppProperties = generate().let {
        if (other != null) {
            val source = it.serializeToMap(true)
            val new = other.serializeToMap(true)
            source + new
        } else {
            it.serializeToMap()
        }.run {
            gson(false).let { gson ->
                gson.fromJson<AppProperties>(gson.toJson(this), object : TypeToken<AppProperties>() {}.type)
            }
        }
    }

    override fun generate() = AppProperties(appVersion = "3.51.1")

    override fun update(props: PropertiesImpl?): AppProperties =
        (super.update(props as? AppProperties) as? AppProperties).let {
            if (isEmpty(it)) generate() else it as AppProperties
        }

    /**
     * Compares against the all-null instance rather than generate's result, so a generated
     * instance counts as non-empty.
     */
    override fun isEmpty(other: PropertiesImpl?) = super.isEmpty(other) || other as? AppProperties == AppProperties()
}
