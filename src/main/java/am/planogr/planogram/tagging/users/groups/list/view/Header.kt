/*
 * A list header identified by its label: the DiffUtil callback treats equal labels as the same
 * item and uses data class equality for contents.
 */
package am.planogr.planogram.tagging.users.groups.list.view

import androidx.recyclerview.widget.DiffUtil

data class Header(val label: String) {

    companion object {
        val DIFFER: DiffUtil.ItemCallback<Header> = object : DiffUtil.ItemCallback<Header>() {
            override fun areItemsTheSame(oldItem: Header, newItem: Header): Boolean = oldItem.label == newItem.label
            override fun areContentsTheSame(oldItem: Header, newItem: Header): Boolean = oldItem == newItem
        }
    }
}
