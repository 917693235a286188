/*
 * Data class that wraps an optional MoreItem with its view type, account type and two flags. Its
 * generated equals drives areContentsTheSame. forceRefresh set to true makes areItemsTheSame fail,
 * and isNew can show the "new" badge.
 */
package am.planogr.planogram.more.adapter

import com.talsalio.shared.data.AccountType
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.more.repository.MoreItem

data class MoreItemContainer(
    val item: MoreItem? = null,
    val type: Int,
    val accountType: AccountType? = AccountType.instagram,
    val forceRefresh: Boolean = false,
    val isNew: Boolean = false
) {

    /**
     * Keeps accountType exactly as passed, null included.
     */
    constructor(item: MoreItem?, type: Int, accountType: AccountType?) : this(
        item = item,
        type = type,
        accountType = accountType,
        forceRefresh = false,
    )

    /**
     * Takes the active account's type and falls back to instagram when there is none.
     */
    constructor(item: MoreItem?, type: Int) : this(
        item = item,
        type = type,
        accountType = SocialAccountManager.getActiveAccount()?._1?.type ?: AccountType.instagram,
        forceRefresh = false
    )

    /**
     * Resolves the account type the same way and also sets the isNew badge flag.
     */
    constructor(item: MoreItem?, type: Int, isNew: Boolean) : this(
        item = item,
        type = type,
        accountType = SocialAccountManager.getActiveAccount()?._1?.type ?: AccountType.instagram,
        forceRefresh = false,
        isNew = isNew
    )

}
