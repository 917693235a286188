/*
 * Account statistics properties built from the user held by AccountManager. generate counts
 * accounts, members and shop plans, copy lays another instance over those counts, and update
 * regenerates when the merged result is empty.
 */
package am.planogr.planogram.stats.properties

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.InstagramUser
import com.google.gson.reflect.TypeToken
import com.talsalio.stats.converters.gson
import com.talsalio.stats.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl

data class AccountProperties(
    var accountSignedInWithIG: Boolean? = null,
    var accountSocialCount: Int? = null,
    var accountUserCount: Int? = null,
    var accountShopLinkCount: Int? = null,
    var accountDeletionReason: String? = null,
    var accountIsOnboarding: Boolean? = null
): PropertiesImpl() {

    override fun generate(): AccountProperties {
        // Only Instagram accounts whose plan is a shop count, and null plans are skipped. For
        // example, three accounts (two of them Instagram with shop plans) and two members give
        // social 3, shop 2 and users 3.
        val linkCount = AccountManager.getInstance().planogramUser.accounts.filterIsInstance<InstagramUser>()
            .count { it.plan?.isShop == true }

        val count = AccountManager.getInstance().planogramUser.accounts.size
        // Members plus the owner
        val users = AccountManager.getInstance().planogramUser.members.size + 1

        return AccountProperties(
            accountSocialCount = count,
            accountUserCount = users,
            accountShopLinkCount = linkCount
        )
    }

    override fun copy(other: PropertiesImpl?): AccountProperties {
        val mine = generate()

        val gson = gson(false)

        // Values present in other override the freshly generated ones
        return if (other != null) {
            // Map plus keeps every key from both sides, so a generated social count of 3 survives
            // while other's accountIsOnboarding true is added.
            gson.fromJson(
                gson.toJson(mine.serializeToMap(true) + other.serializeToMap(true)),
                object : TypeToken<AccountProperties>() {}.type
            )
        } else {
            gson.fromJson(
                gson.toJson(mine.serializeToMap()),
                object : TypeToken<AccountProperties>() {}.type
            )
        }
    }

    override fun isEmpty(other: PropertiesImpl?): Boolean {
        // Equal to the all-null default only when every constructor field is null.
        return super.isEmpty(other) || other as? AccountProperties == AccountProperties()
    }

    override fun update(props: PropertiesImpl?): AccountProperties {
        return (super.update(props as? AccountProperties) as? AccountProperties).let { accountProps ->
            if (isEmpty(accountProps))
                // Falls back to generate when merging yields nothing.
                generate()
            else
                accountProps as AccountProperties
        }
    }

}
