/*
 * Feeds footer items to recycler rows: each row holder is built from the parent and bound to its
 * item, and list updates are diffed using the item's callback.
 */
package am.planogr.planogram.grid.missing

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class MissingPostFooterAdapter : ListAdapter<MissingPostFooterItem, MissingPostFooterVH>(MissingPostFooterItem.DIFFER) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissingPostFooterVH {
        return MissingPostFooterVH.create(parent, viewType)
    }

    override fun onBindViewHolder(holder: MissingPostFooterVH, position: Int) {
        holder.bind(position, getItem(position))
    }
}
