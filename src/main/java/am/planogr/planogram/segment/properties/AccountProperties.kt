/*
 * Holds account properties as nullable fields and fills three of them with counts from the current
 * AccountManager user. generate() takes that snapshot. update() returns the snapshot when the base
 * result is empty, and copy() merges caller values over it through Gson maps. isEmpty() treats an
 * instance with every field null as empty, which decides when update() falls back.
 */
package am.planogr.planogram.segment.properties

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.InstagramUser
import com.google.gson.reflect.TypeToken
import com.talsalio.segment.converters.gson
import com.talsalio.segment.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class AccountProperties(
    var accountSignedInWithIG: Boolean? = null,
    var accountSocialCount: Int? = null,
    var accountUserCount: Int? = null,
    var accountShopLinkCount: Int? = null,
    var accountDeletionReason: String? = null,
    var accountIsOnboarding: Boolean? = null
) : PropertiesImpl() {
    // update all properties, falling back to freshly generated ones when empty
    override fun update(props: PropertiesImpl?): AccountProperties {
        // A props of any other type is cast to null before it reaches the base update.
        val p = super.update(props as? AccountProperties) as? AccountProperties
        return if (isEmpty(p)) generate() else p!!
    }

    // generate latest properties
    override fun generate(): AccountProperties {
        // Shop links count only InstagramUser accounts whose plan has isShop true. User count adds
        // one to the member list size, so 2 members give 3. The other three fields stay null.
        return AccountProperties(
            accountShopLinkCount = AccountManager.getInstance().planogramUser.accounts.filterIsInstance<InstagramUser>().count { it.plan?.isShop == true },
            accountSocialCount = AccountManager.getInstance().planogramUser.accounts.size,
            accountUserCount = AccountManager.getInstance().planogramUser.members.size + 1,
        )
    }

    // update partial properties (immutable)
    override fun copy(other: PropertiesImpl?): AccountProperties {
        // Every copy starts from a fresh generate(), so AccountManager is read on each call.
        val generated = generate()
        return if (other == null) {
            val generatedProps = generated.serializeToMap()
            val parser = gson(false)
            parser.fromJson<AccountProperties>(parser.toJson(generatedProps), object : TypeToken<AccountProperties>() {}.type)
        } else {
            // note: for copy override properties must overwrite generated
            val mergedProps = generated.serializeToMap(includeNulls = false).toMutableMap()
            // Nulls are dropped from both maps, so other's non-null values overwrite generated
            // ones. A null in other, such as accountSocialCount, leaves the generated count in
            // place.
            mergedProps.putAll(other.serializeToMap(includeNulls = false))
            val parser = gson(false)
            parser.fromJson<AccountProperties>(parser.toJson(mergedProps), object : TypeToken<AccountProperties>() {}.type)
        }
    }

    override fun isEmpty(other: PropertiesImpl?): Boolean {
        // Data class equality compares all six fields, so an instance with every field null counts
        // as empty.
        return super.isEmpty(other) || other as? AccountProperties == AccountProperties()
    }
}
