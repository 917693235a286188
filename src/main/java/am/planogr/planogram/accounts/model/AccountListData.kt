/*
 * Models the rows of an account list as a sealed type with two row kinds, linked accounts and
 * add-account entries, each with its own DiffUtil callback. A list adapter uses areItemsTheSame to
 * match rows, then areContentsTheSame to decide whether a matched row needs rebinding.
 */
package am.planogr.planogram.accounts.model

import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.Workspace
import am.planogr.planogram.accounts.ui.AccountSelectionEditMode
import androidx.recyclerview.widget.DiffUtil
import com.talsalio.shared.data.AccountType

sealed class AccountListData {

    data class Account(
            val account: SocialAccount? = null,
            val workspace: Workspace? = null,
            val editing: Boolean = false,
            val showUnlink: Boolean = false,
            val tokenState: TokenState = TokenState.Valid,
            val editMode: AccountSelectionEditMode?,
            var showDelimiter: Boolean = false,
            val isLinkingEnabled: Boolean = false
    ) : AccountListData() {
        companion object {
            val DIFFER : DiffUtil.ItemCallback<Account> = object : DiffUtil.ItemCallback<Account>() {
                override fun areItemsTheSame(oldItem: Account, newItem: Account): Boolean {
                    // Identity includes isActive, so an account whose active flag flips counts as
                    // a different item, and two rows with a null account count as the same item.
                    return oldItem.account?.id == newItem.account?.id
                            && oldItem.account?.isActive == newItem.account?.isActive
                }

                override fun areContentsTheSame(oldItem: Account, newItem: Account): Boolean {
                    // Data-class equality covers every constructor field, including the mutable
                    // showDelimiter, so changing it marks the row as changed.
                    return oldItem ==
                            newItem
                }
            }
        }
    }

    data class AddAccount(
            val type: AccountType,
            val socialSetId: String? = null,
            val isNew: Boolean = false,
            val editMode: AccountSelectionEditMode?,
            val isLinkingEnabled : Boolean = false
    ) : AccountListData() {
        companion object {
            val DIFFER : DiffUtil.ItemCallback<AddAccount> = object : DiffUtil.ItemCallback<AddAccount>() {
                override fun areItemsTheSame(oldItem: AddAccount, newItem: AddAccount): Boolean {
                    // Only the type decides identity, so two add rows of the same type are matched
                    // even when socialSetId differs.
                    return oldItem.type == newItem.type
                }

                override fun areContentsTheSame(oldItem: AddAccount, newItem: AddAccount): Boolean {
                    return oldItem == newItem
                }
            }
        }
    }
}
