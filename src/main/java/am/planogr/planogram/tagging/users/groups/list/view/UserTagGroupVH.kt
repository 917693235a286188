/*
 * Renders one tag group row with its name, its tags' user names, and an edit button. Row and edit
 * clicks go to callbacks that the adapter assigns once, right after creating the holder. While a
 * callback is null, its click does nothing.
 */
package am.planogr.planogram.tagging.users.groups.list.view

import am.planogr.planogram.R
import am.planogr.planogram.databinding.TagGroupItemBinding
import am.planogr.planogram.tagging.users.groups.models.UserTagGroup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talsalio.android.view.recyclerview.BaseConcatHolder

class UserTagGroupVH(itemView: View): BaseConcatHolder<UserTagGroup>(itemView) {

    private val binding = TagGroupItemBinding.bind(itemView)

    var selected: ((UserTagGroup) -> Unit)? = null

    var edit: ((UserTagGroup) -> Unit)? = null

    var onRenderedItem: ((position: Int, view: View) -> Unit)? = null

    override fun bind(position: Int, data: UserTagGroup) {
        with(binding) {
            name.text = data.name
            // Tags with user names a and b show as "a, b". An empty tag list shows an empty
            // string.
            tags.text = data.tags.joinToString(", ") { it.userName }

            // The qualifier is needed because inside with(binding) the name edit means the button
            // view, not the callback.
            edit.setOnClickListener { this@UserTagGroupVH.edit?.invoke(data) }
        }

        itemView.setOnClickListener {
            selected?.invoke(data)
        }
        // Hands over the name view after each bind, together with its position.
        onRenderedItem?.invoke(position, binding.name)
    }

    companion object {
        fun create(parent: ViewGroup, viewType: Int): UserTagGroupVH {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.tag_group_item, parent, false)
            return UserTagGroupVH(view)
        }
    }
}
