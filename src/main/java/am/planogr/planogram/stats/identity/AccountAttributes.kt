/*
 * Holds account-level identity attributes and builds them from the current state of AccountManager
 * and SocialAccountManager. generate() reads the plan's member limit, owned and member account
 * counts, shop plans and the active social account, so each call queries those managers again.
 * copy() always starts from generated values, and update() falls back to them when the merged
 * result is empty. isEmpty also counts an all-null instance as empty.
 */
package am.planogr.planogram.stats.identity

import am.planogr.corelib.manager.AccountManager
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.utils.extensions.memberAccountsCount
import am.planogr.planogram.utils.extensions.ownedAccountsCount

import com.google.gson.reflect.TypeToken
import com.talsalio.stats.converters.gson
import com.talsalio.stats.converters.serializeToMap
import com.talsalio.stats.identity.IdentityCategoryImpl

data class AccountAttributes(
    var accountSignedInWithIG: Boolean? = null,
    val userSeats: Int? = null,
    val ownedSocialAccounts: Int? = null,
    val ownedShopLinkCount: Int? = null,
    val invitedSocialAccounts: Int? = null,
    val activeSocialAccountType: String? = null,
    val activeSocialAccountId: String? = null
) : IdentityCategoryImpl() {

    override fun update(props: IdentityCategoryImpl?): AccountAttributes {
        val updateProperties = super.update(props as? AccountAttributes) as? AccountAttributes
        // A failed cast yields null here, and an empty result is replaced by freshly generated
        // values.
        if (isEmpty(updateProperties)) {
            return generate()
        }
        return updateProperties as AccountAttributes
    }

    override fun generate(): AccountAttributes {
        // accountSignedInWithIG is always left null, and userSeats is one more than the member
        // limit, so a limit of 4 gives 5.
        return AccountAttributes(
            null,
            AccountManager.getInstance().planogramUser.plan.memberLimit.toInt() + 1,
            AccountManager.getInstance().planogramUser.ownedAccountsCount,
            AccountManager.getInstance().ownedInstagramUsers.mapNotNull { it.plan }.count { it.isShop },
            AccountManager.getInstance().planogramUser.memberAccountsCount,
            SocialAccountManager.getActiveAccount()?._1?.type?.name,
            SocialAccountManager.getActiveAccount()?._1?.id
        )
    }

    // Freshly generated values, overridden by the non-null values of the given attributes
    override fun copy(other: IdentityCategoryImpl?): AccountAttributes {
        val attributes = generate()
        return if (other != null) {
            val merged = attributes.serializeToMap(true).toMutableMap()
            // Keys in the given attributes replace the generated ones, while generated keys absent
            // from it remain.
            merged.putAll(other.serializeToMap(true))
            val gsonInstance = gson(false)
            // The merged map goes through JSON to rebuild a typed AccountAttributes.
            gsonInstance.fromJson(gsonInstance.toJson(merged), object : TypeToken<AccountAttributes>() {}.type)
        } else {
            val initial = attributes.serializeToMap()
            val gsonInstance = gson(false)
            gsonInstance.fromJson(gsonInstance.toJson(initial), object : TypeToken<AccountAttributes>() {}.type)
        }
    }

    override fun isEmpty(other: IdentityCategoryImpl?): Boolean {
        // Data class equality compares all seven properties, so any non-null property makes the
        // instance non-empty.
        return super.isEmpty(other) || (other is AccountAttributes && other == AccountAttributes())
    }
}
