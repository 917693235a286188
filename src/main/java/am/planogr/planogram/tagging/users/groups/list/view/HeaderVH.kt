/*
 * Inflates the header row layout and puts a Header's label into its text view; HeaderAdapter
 * builds holders with create and calls bind for each position.
 */
package am.planogr.planogram.tagging.users.groups.list.view

import am.planogr.planogram.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talsalio.android.view.recyclerview.BaseConcatHolder

class HeaderVH(itemView: View): BaseConcatHolder<Header>(itemView) {
    override fun bind(position: Int, data: Header) {
        // The view is looked up on every bind, so the layout must contain a TextView with id
        // label.
        itemView.findViewById<TextView>(R.id.label).text = data.label
    }

    companion object {
        fun create(parent: ViewGroup, viewType: Int) =
                HeaderVH(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.tag_group_list_header, parent, false)
                )
    }
}
