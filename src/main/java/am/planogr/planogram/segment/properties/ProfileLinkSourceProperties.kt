/*
 * Carries an optional link referral name and follows the same update, generate, copy and isEmpty
 * pattern as DeviceProperties. generate() yields an instance whose name is null. Because of that,
 * when update() finds the merged result empty, it returns this same all-default value.
 */
package am.planogr.planogram.segment.properties

import com.talsalio.segment.converters.gson
import com.talsalio.segment.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl
import com.google.gson.reflect.TypeToken

/**
 * Represent the link referral properties.
 */
data class ProfileLinkSourceProperties(val linkReferralName: String? = null) : PropertiesImpl() {

    override fun update(props: PropertiesImpl?): ProfileLinkSourceProperties {
        val properties = super.update(props as? ProfileLinkSourceProperties) as? ProfileLinkSourceProperties
        return if (isEmpty(properties)) generate() else properties as ProfileLinkSourceProperties
    }

    override fun generate(): ProfileLinkSourceProperties {
        return ProfileLinkSourceProperties()
    }

    override fun copy(other: PropertiesImpl?): ProfileLinkSourceProperties {
        val generated = generate()
        val map = if (other != null) {
            val map1 = generated.serializeToMap(true)
            val map2 = other.serializeToMap(true)
            // On a key clash, entries from other replace the default entries before the Gson round
            // trip rebuilds the object.
            map1 + map2
        } else {
            generated.serializeToMap()
        }
        val converter = gson(false)
        return converter.fromJson(converter.toJson(map), object : TypeToken<ProfileLinkSourceProperties>() {}.type)
    }

    override fun isEmpty(other: PropertiesImpl?): Boolean {
        return super.isEmpty(other) || other is ProfileLinkSourceProperties && other == ProfileLinkSourceProperties()
    }
}
