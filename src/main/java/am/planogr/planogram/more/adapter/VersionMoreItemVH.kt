/*
 * Row holder that shows a fixed version label as dimmed, non-clickable text and ignores its
 * container.
 */
package am.planogr.planogram.more.adapter

import am.planogr.planogram.R

import android.view.View

import com.google.android.material.textview.MaterialTextView

class VersionMoreItemVH(itemView: View) : MoreItemVH(itemView) {

    override fun bind(entity: MoreItemContainer) {
        // With an empty suffix, the "%s %s" format below produces "3.51.1 " with a trailing space.
        val (versionName, suffix) = Pair("3.51.1", "")
        itemView.findViewById<MaterialTextView>(R.id.text_item)
            .apply {
                text = String.format(
                    "%s %s", versionName, suffix
                )
                alpha = .5f
                isClickable = false
            }
    }

}
