/*
 * Static wrappers, callable from Java, that read a User's owned and member accounts without
 * failing on null: a null user gives an empty list, or -1 for the counts so it differs from a real
 * zero.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.User

class PlanogramUserExtensions {
    companion object {
        @JvmStatic
        fun getOwnedAccounts(user: User?): List<SocialAccount> = user?.ownedAccounts() ?: emptyList()

        @JvmStatic
        fun getMemberAccounts(user: User?): List<SocialAccount> = user?.memberAccounts() ?: emptyList()

        @JvmStatic
        fun getNumberOfOwnedAccounts(user: User?): Int = user?.ownedAccountsCount ?: -1

        @JvmStatic
        fun getNumberOfMemberAccounts(user: User?): Int = user?.memberAccountsCount ?: -1
    }
}
