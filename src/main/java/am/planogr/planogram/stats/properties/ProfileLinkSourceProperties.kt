/*
 * Holds an optional link referral name as a property set. generate() yields only an all-null
 * instance, so update() falls back to that and copy() starts from it before merging another set's
 * keys.
 */
package am.planogr.planogram.stats.properties

import com.google.gson.reflect.TypeToken
import com.talsalio.stats.converters.gson
import com.talsalio.stats.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class ProfileLinkSourceProperties(
    val linkReferralName: String? = null
) : PropertiesImpl() {

    override fun update(props: PropertiesImpl?): ProfileLinkSourceProperties {
        val impl = super.update(props as? ProfileLinkSourceProperties)
        val properties = impl as? ProfileLinkSourceProperties
        // When isEmpty rejects the base update result, the empty instance from generate() is
        // returned instead.
        return if (isEmpty(properties)) generate() else properties!!
    }

    override fun generate(): ProfileLinkSourceProperties {
        return ProfileLinkSourceProperties()
    }

    override fun copy(other: PropertiesImpl?): ProfileLinkSourceProperties {
        val properties = generate()
        val gson = gson(false)
        val type = object : TypeToken<ProfileLinkSourceProperties>() {}.type
        return if (other != null) {
            val json = properties.serializeToMap(true).toMutableMap()
            // Keys from other overwrite the generated ones before Gson rebuilds the object, so a
            // linkReferralName from other survives.
            json.putAll(other.serializeToMap(true))
            val additional = gson.toJson(json)
            gson.fromJson(additional, type)
        } else {
            val additional = gson.toJson(properties.serializeToMap())
            gson.fromJson(additional, type)
        }
    }

    override fun isEmpty(other: PropertiesImpl?): Boolean {
        // An instance whose linkReferralName is null equals the default and counts as empty.
        return super.isEmpty(other) || (other as? ProfileLinkSourceProperties) == ProfileLinkSourceProperties()
    }
}
