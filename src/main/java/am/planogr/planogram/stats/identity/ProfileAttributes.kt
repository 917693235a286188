/*
 * Profile attributes attached to the tracked identity, with merge rules for updates. update merges
 * incoming attributes through the base class and, when the result counts as empty, rebuilds them
 * from the account manager's current user. copy layers another category's serialized values over
 * these ones.
 */
package am.planogr.planogram.stats.identity

import am.planogr.corelib.manager.AccountManager
import am.planogr.planogram.utils.extensions.getProfileAttributes
import com.google.gson.reflect.TypeToken
import com.talsalio.stats.converters.gson
import com.talsalio.stats.converters.serializeToMap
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

    override fun update(props: IdentityCategoryImpl?): ProfileAttributes {
        val updated = super.update(props as? ProfileAttributes) as? ProfileAttributes
        return if (isEmpty(updated)) generate() else updated as ProfileAttributes
    }

    override fun generate(): ProfileAttributes =
        AccountManager.getInstance().planogramUser.getProfileAttributes().attributes as ProfileAttributes

    // These values, overridden by the non-null values of other
    override fun copy(other: IdentityCategoryImpl?): ProfileAttributes {
        val merged = serializeToMap().toMutableMap()
        if (other != null) merged.putAll(other.serializeToMap())
        val gsonWithoutNulls = gson(false)
        // The merged map is round-tripped through JSON to build a new instance, so this one is
        // left unchanged.
        return gsonWithoutNulls.fromJson(gsonWithoutNulls.toJson(merged), object :
            TypeToken<ProfileAttributes>() {}.type)
    }

    /**
     * Besides the base rule, an instance whose eight fields are all null counts as empty.
     */
    override fun isEmpty(other: IdentityCategoryImpl?): Boolean = super.isEmpty(other)
        || (other as? ProfileAttributes) == ProfileAttributes()

}
