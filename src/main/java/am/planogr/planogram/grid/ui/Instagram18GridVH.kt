/*
 * Grid cell for imported schedules that hides the platform, video and multi icons, greys out items
 * marked desaturate, and lets drag-enabled items be picked up. Dragging goes through the
 * ItemTouchHelper held in touchHelper: a press on the image records the current position in
 * oldPosition and starts the drag.
 */
package am.planogr.planogram.grid.ui

import am.planogr.planogram.R
import am.planogr.planogram.instagramimport.reels.dragndrop.view.ScheduleImportItem
import am.planogr.planogram.view.grid.helper.GridEntryViewHolder

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.ItemTouchHelper

import com.google.android.material.color.MaterialColors
import com.talsalio.ui.desaturate
import com.talsalio.ui.drawBorder
import com.talsalio.ui.px
import com.talsalio.ui.removeBorder
import com.talsalio.ui.resaturate

class Instagram18GridVH(itemView: View): GridEntryViewHolder(itemView) {
    var touchHelper: ItemTouchHelper? = null

    override fun bind(item: ScheduleImportItem?, isSelected: Boolean, listener: View.OnClickListener?) {
        super.bind(item, isSelected, listener)
        // Computed once per bind and captured by the touch listener below, so the listener follows
        // the latest item.
        val showDraggableBorder = item?.dragEnabled == true
        itemView.findViewById<View>(R.id.image_instagram_icon).visibility = View.GONE
        itemView.findViewById<View>(R.id.image_video_icon).visibility = View.GONE
        itemView.findViewById<View>(R.id.image_multi_icon).visibility = View.GONE
        val imageView = itemView.findViewById<ImageView>(R.id.image_grid_icon)

        // Both branches run on every bind because recycled views keep the previous item's
        // saturation and border.
        if (item?.desaturate == true) {
            imageView.desaturate(0.4f)
        } else {
            imageView.resaturate()
        }

        if (showDraggableBorder) {
            (imageView.parent as View).drawBorder(
                MaterialColors.getColor(imageView, android.R.attr.colorAccent), 6.px
            )
        } else {
            (imageView.parent as View).removeBorder()
        }
        // Returning false leaves the event to other handlers; with touchHelper null, only
        // oldPosition is recorded.
        imageView.setOnTouchListener { _, event ->
            if (showDraggableBorder && event.actionMasked == MotionEvent.ACTION_DOWN) {
                oldPosition = bindingAdapterPosition
                touchHelper?.startDrag(this@Instagram18GridVH)
            }
            false
        }
    }
}
