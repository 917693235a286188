/*
 * Shows user tag groups as rows, with list updates diffed by UserTagGroup.DIFFER. The three
 * callbacks are copied into each holder when it is created, not when it is bound. They must
 * therefore be set before rows are created, because later changes reach only holders created
 * afterwards.
 */
package am.planogr.planogram.tagging.users.groups.list.view

import am.planogr.planogram.tagging.users.groups.models.UserTagGroup
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class UserTagGroupsListAdapter: ListAdapter<UserTagGroup, UserTagGroupVH>(UserTagGroup.DIFFER) {

    var onGroupSelected: ((UserTagGroup) -> Unit)? = null

    var onEditRequested: ((UserTagGroup) -> Unit)? = null

    var onRenderedItem: ((position: Int, view: View) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserTagGroupVH {
        return UserTagGroupVH.create(parent, viewType)
            .apply {
                selected = onGroupSelected
                edit = onEditRequested
                onRenderedItem = this@UserTagGroupsListAdapter.onRenderedItem
            }
    }

    override fun onBindViewHolder(holder: UserTagGroupVH, position: Int) {
        holder.bind(position, getItem(position))
    }
}
