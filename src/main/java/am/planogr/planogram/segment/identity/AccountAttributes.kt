/*
 * Gathers account attributes for an identity category from the current user's plan, accounts and
 * active social account. generate reads live state from AccountManager and SocialAccountManager,
 * and update and copy both rely on that snapshot. update keeps the superclass result unless
 * isEmpty reports it empty. copy lays another instance's serialized entries over a fresh snapshot
 * and rebuilds the result through Gson.
 */
package am.planogr.planogram.segment.identity

import am.planogr.corelib.manager.AccountManager
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.utils.extensions.memberAccountsCount
import am.planogr.planogram.utils.extensions.ownedAccountsCount
import com.google.gson.reflect.TypeToken
import com.talsalio.segment.converters.gson
import com.talsalio.segment.converters.serializeToMap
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

    /**
     * Takes a snapshot of live state, leaving accountSignedInWithIG null. Seats are memberLimit
     * plus one, so a limit of 4 gives 5.
     */
    override fun generate(): AccountAttributes {
        return AccountAttributes(
            userSeats = AccountManager.getInstance().planogramUser.plan.memberLimit.toInt() + 1,
            ownedSocialAccounts = AccountManager.getInstance().planogramUser.ownedAccountsCount,
            ownedShopLinkCount = AccountManager.getInstance().ownedInstagramUsers
                .mapNotNull { it.plan }
                .count { it.isShop() },
            invitedSocialAccounts = AccountManager.getInstance().planogramUser.memberAccountsCount,
            activeSocialAccountType = SocialAccountManager.getActiveAccount()._1?.type?.name,
            activeSocialAccountId = SocialAccountManager.getActiveAccount()._1?.id
        )
    }

    /**
     * Falls back to a fresh snapshot whenever isEmpty reports the merged result empty.
     */
    override fun update(props: IdentityCategoryImpl?): AccountAttributes {
        val result = super.update(props as? AccountAttributes)
        val accountAttributes = result as? AccountAttributes
        return if (isEmpty(accountAttributes)) {
            generate()
        } else {
            accountAttributes!!
        }
    }

    override fun copy(other: IdentityCategoryImpl?): AccountAttributes {
        // Always starts from a fresh snapshot; when other is null, that snapshot is only
        // round-tripped through JSON.
        return generate().let { accountAttributes ->
            other?.let { attributes ->
                val json = accountAttributes.serializeToMap(true).run {
                    // putAll lets other's serialized entries replace the generated ones key by
                    // key, so other's values win.
                    toMutableMap().apply { putAll(attributes.serializeToMap(true)) }
                }.let { gson(false).toJson(it) }
                gson(false).fromJson<AccountAttributes>(
                    json,
                    object : TypeToken<AccountAttributes>() {}.type
                )
            } ?: run {
                val json = accountAttributes.serializeToMap().let { gson(false).toJson(it) }
                gson(false).fromJson<AccountAttributes>(
                    json,
                    object : TypeToken<AccountAttributes>() {}.type
                )
            }
        }
    }

    override fun isEmpty(other: IdentityCategoryImpl?): Boolean {
        // Data class equality compares all seven properties, so an instance with every field null
        // also counts as empty.
        return super.isEmpty(other) || other as? AccountAttributes == AccountAttributes()
    }
}
