/*
 * Shows "add account" rows in AddAccountVH holders and diffs updates with
 * AccountListData.AddAccount.DIFFER. onAddSelected and the badge factory are copied into each
 * holder when it is created, so an onAddSelected set after holders exist does not reach them.
 * Binding assigns the row's item, and that assignment redraws the holder.
 */
package am.planogr.planogram.accounts.ui

import am.planogr.planogram.accounts.model.AccountListData

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.talsalio.android.badger.badges.TextBadge
import com.talsalio.shared.data.AccountType

class AddAccountAdapter(
    private val badgeFactory: TextBadge.Factory
) :
    ListAdapter<AccountListData.AddAccount, AddAccountVH>(AccountListData.AddAccount.DIFFER) {

    var onAddSelected: ((String?, AccountType) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AddAccountVH {
        return AddAccountVH.create(parent, viewType).also {
            it.onAdd = onAddSelected
            it.badgeFactory = badgeFactory
        }
    }

    override fun onBindViewHolder(holder: AddAccountVH, position: Int) {
        holder.entity = getItem(position)
    }
}
