/*
 * Holds the image tool-use stats property and implements the copy, update and emptiness hooks of
 * the properties base. Copies round-trip through a map and Gson JSON, so merging is done on maps
 * before the object is rebuilt.
 */
package am.planogr.planogram.stats.properties

import com.google.gson.reflect.TypeToken
import com.talsalio.stats.converters.gson
import com.talsalio.stats.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class ImglyProperties(var tool_used: String? = null) : PropertiesImpl() {
    override fun copy(other: PropertiesImpl?): ImglyProperties {
        val properties = generate()
        return if (other == null) {
            val gson = gson(false)
            gson.fromJson(gson.toJson(properties.serializeToMap()), object : TypeToken<ImglyProperties>() {}.type)
        } else {
            // Values from other override the defaults
            val result = properties.serializeToMap(true).toMutableMap()
            // A key found only in the defaults stays in the merged map.
            result.putAll(other.serializeToMap(true))
            val gson = gson(false)
            gson.fromJson(gson.toJson(result), object : TypeToken<ImglyProperties>() {}.type)
        }
    }

    override fun update(props: PropertiesImpl?): ImglyProperties {
        val properties = super.update(props as? ImglyProperties) as? ImglyProperties
        // If isEmpty holds for the result, for example when it equals the default instance, a
        // fresh default is returned.
        return if (isEmpty(properties)) generate() else properties as ImglyProperties
    }

    override fun generate(): ImglyProperties = ImglyProperties()

    /**
     * Data class equality means an instance whose tool_used is null counts as empty.
     */
    override fun isEmpty(other: PropertiesImpl?): Boolean = super.isEmpty(other)
            || (other as? ImglyProperties) == ImglyProperties()
}
