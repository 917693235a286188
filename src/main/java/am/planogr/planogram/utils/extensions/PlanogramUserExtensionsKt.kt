/*
 * Splits a user's social accounts into owned and member lists using ownsSocialAccount, so the two
 * lists never overlap and together cover every account. It also exposes their counts and builds a
 * profile-update payload from the user's email and names.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.corelib.model.Input
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.UpdateProfileInput
import am.planogr.corelib.model.User

internal fun User.ownedAccounts(): List<SocialAccount> {
    return accounts.filter { ownsSocialAccount(it) }
}

internal fun User.memberAccounts(): List<SocialAccount> {
    return accounts.filterNot { ownsSocialAccount(it) }
}

/**
 * Filters the whole account list again on every read, so the count always matches the current
 * accounts.
 */
val User.ownedAccountsCount: Int
    get() = ownedAccounts().size

internal val User.memberAccountsCount: Int
    get() = memberAccounts().size

/**
 * startOfWeekDay defaults to 0 and is passed to Input unchanged.
 */
internal fun User.getUpdateProfileInput(startOfWeekDay: Int = 0): UpdateProfileInput {
    return UpdateProfileInput(
        Input(email, firstName, lastName, startOfWeekDay)
    )
}
