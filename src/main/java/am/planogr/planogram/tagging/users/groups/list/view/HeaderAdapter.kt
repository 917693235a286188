/*
 * Shows Header items as label rows through HeaderVH, with ListAdapter diffing list updates by
 * Header.DIFFER.
 */
package am.planogr.planogram.tagging.users.groups.list.view

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class HeaderAdapter: ListAdapter<Header, HeaderVH>(Header.DIFFER) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderVH {
        return HeaderVH.create(parent, viewType)
    }

    override fun onBindViewHolder(holder: HeaderVH, position: Int) {
        holder.bind(position, getItem(position))
    }
}
