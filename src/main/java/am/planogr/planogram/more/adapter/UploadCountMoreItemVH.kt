/*
 * Row holder that ignores its container and shows the live pending upload count as dimmed,
 * non-clickable plural text, so it updates whenever the adapter rebinds.
 */
package am.planogr.planogram.more.adapter

import am.planogr.planogram.R
import am.planogr.planogram.manager.UploadManagerLegacy

import android.view.View

import com.google.android.material.textview.MaterialTextView

class UploadCountMoreItemVH(itemView: View) : MoreItemVH(itemView) {

    override fun bind(entity: MoreItemContainer) {
        // Reads the count at bind time, which is why the adapter's count listener only needs to
        // trigger a rebind.
        val uploadCount = UploadManagerLegacy.getInstance().remainingCount
        val textItem = itemView.findViewById<MaterialTextView>(R.id.text_item)
        textItem?.let {
            it.text = itemView.context.resources
                .getQuantityString(R.plurals.uploads, uploadCount, uploadCount)
            it.alpha = .75f
            it.isClickable = false
        }
    }

}
