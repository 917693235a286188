/*
 * Recycler list adapter that diffs AccountInfo items with AccountInfo.DIFFER; each bound holder
 * receives its item through its entity property.
 */
package am.planogr.planogram.authentication.conversion.view

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

class AccountConversionAdapter : ListAdapter<AccountInfo, AccountConversionVH>(AccountInfo.DIFFER) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AccountConversionVH.create(parent, viewType)

    override fun onBindViewHolder(holder: AccountConversionVH, position: Int) {
        holder.entity = getItem(position)
    }
}
