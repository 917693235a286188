/*
 * Holds one footer row whose button runs the item's click action; rows are inflated from the
 * footer layout without being attached to the parent.
 */
package am.planogr.planogram.grid.missing

import am.planogr.planogram.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import com.talsalio.android.view.recyclerview.BaseConcatHolder
import com.talsalio.ui.underline

class MissingPostFooterVH(
    itemView: View
) : BaseConcatHolder<MissingPostFooterItem>(itemView) {

    /**
     * The button is looked up and its listener replaced on every bind, so a recycled row always
     * runs the newest item's action.
     */
    override fun bind(position: Int, data: MissingPostFooterItem) {
        itemView.findViewById<MaterialButton>(R.id.import_post).also {
            it.underline()
            it.setOnClickListener { data.onClick() }
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            viewType: Int,
        ): MissingPostFooterVH {
            return MissingPostFooterVH(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_grid_missing_footer, parent, false),
            )
        }
    }
}
