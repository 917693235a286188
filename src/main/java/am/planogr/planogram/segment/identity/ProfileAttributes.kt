/*
 * Holds the profile's identity attributes and merges them with another set: both become maps, the
 * other's entries are laid over these, and Gson rebuilds the result. update falls through to copy.
 */
package am.planogr.planogram.segment.identity

import com.google.gson.reflect.TypeToken
import com.talsalio.segment.converters.gson
import com.talsalio.segment.converters.serializeToMap
import com.talsalio.stats.identity.IdentityCategoryImpl

data class ProfileAttributes(
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var locale: String? = null,
    var timeZoneName: String? = null,
    var userSignupDate: String? = null,
    var createdAt: String? = null,
    var registrationSource: String? = null
) : IdentityCategoryImpl() {

    override fun update(props: IdentityCategoryImpl?): ProfileAttributes = copy(props as? ProfileAttributes)

    // These values, overridden by the non-null values of other
    override fun copy(other: IdentityCategoryImpl?): ProfileAttributes {
        val merged = serializeToMap().toMutableMap()
        // Keys in both maps take other's value; a null other keeps this set's values unchanged.
        if (other != null) merged.putAll(other.serializeToMap())
        val gson = gson(false)
        return gson.fromJson(gson.toJson(merged), object : TypeToken<ProfileAttributes>() {}.type)
    }

    /**
     * A non-ProfileAttributes other casts to null, which never equals ProfileAttributes(), so then
     * only super decides.
     */
    override fun isEmpty(other: IdentityCategoryImpl?): Boolean =
        super.isEmpty(other) || (other as? ProfileAttributes) == ProfileAttributes()
}
