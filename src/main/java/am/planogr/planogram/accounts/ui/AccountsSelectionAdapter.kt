/*
 * Shows account rows in AccountVH holders and diffs list updates with
 * AccountListData.Account.DIFFER. Each callback property is copied into a holder only when that
 * holder is created. It must therefore be set before the RecyclerView makes holders, because
 * existing holders keep the old value. Binding only hands the row's item to the holder.
 */
package am.planogr.planogram.accounts.ui

import am.planogr.corelib.model.SocialAccount
import am.planogr.planogram.accounts.model.AccountListData
import am.planogr.planogram.accounts.model.TokenState

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

class AccountsSelectionAdapter :
    ListAdapter<AccountListData.Account, AccountVH>(AccountListData.Account.DIFFER) {

    var onAccountSelected: ((AccountListData.Account) -> Unit)? = null

    var onAccountUnlink: ((SocialAccount) -> Unit)? = null

    var onFixToken: ((TokenState?) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AccountVH {
        return AccountVH.create(parent, viewType).also {
            it.onAccountClicked = onAccountSelected
            it.onUnlinkClicked = onAccountUnlink
            it.onFixToken = onFixToken
        }
    }

    override fun onBindViewHolder(holder: AccountVH, position: Int) {
        val item = getItem(position)
        holder.entity = item
    }
}
