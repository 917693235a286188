/*
 * Static entry points for Java callers. getAccounts delegates to accountsOfType, and
 * getAccountIdentity turns a User into an Account through accountAttributes.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.User
import am.planogr.planogram.stats.identity.Account
import com.talsalio.shared.data.AccountType

class AccountManagerExtensions {
    @Suppress("unused")
    companion object {
        @JvmStatic
        fun getAccounts(type: AccountType): List<SocialAccount> = accountsOfType(type)

        /**
         * The default user is read from AccountManager on each call. Without JvmOverloads, Java
         * sees only the one-argument form and must pass a user.
         */
        @JvmStatic
        fun getAccountIdentity(user: User = AccountManager.getInstance().planogramUser): Account = user.accountAttributes()

    }
}
