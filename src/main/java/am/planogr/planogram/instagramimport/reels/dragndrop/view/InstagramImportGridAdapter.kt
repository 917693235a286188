/*
 * Shows import items in a drag-and-drop grid of square cells sized from the RecyclerView's height.
 * Each view holder is handed the shared ItemTouchHelper when it is created. While dragging,
 * onMoved only shifts the displayed rows, and the final drop is passed to onItemMove.
 */
package am.planogr.planogram.instagramimport.reels.dragndrop.view

import am.planogr.planogram.R
import am.planogr.planogram.grid.ui.Instagram18GridVH
import am.planogr.planogram.view.grid.helper.OnGridItemMove
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import com.talsalio.ui.dp

class InstagramImportGridAdapter : ListAdapter<ScheduleImportItem, Instagram18GridVH>(ScheduleImportItem.DIFFER),
    OnGridItemMove {

    var touchHelper: ItemTouchHelper? = null

    var onItemMove: ((from: Int, to: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Instagram18GridVH {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_grid, null, false).apply {
            layoutParams = GridLayoutManager.LayoutParams(GridLayoutManager.LayoutParams.WRAP_CONTENT,
                GridLayoutManager.LayoutParams.WRAP_CONTENT).apply {
                // Six rows fill the parent's height, so a 1200 px tall parent gives 200 px cells;
                // a parent not yet measured (height 0) falls back to 48 dp.
                width = (parent.measuredHeight / 6).coerceAtLeast(48.dp)
                height = (parent.measuredHeight / 6).coerceAtLeast(48.dp)
            }
        }.run {
            Instagram18GridVH(this).apply {
                // The helper is copied when the holder is created, so touchHelper must be set
                // before the RecyclerView creates holders.
                touchHelper = this@InstagramImportGridAdapter.touchHelper
            }
        }
    }

    override fun onMoved(from: Int, to: Int) {
        // Only the displayed positions move here; the submitted list itself is not reordered.
        notifyItemMoved(from, to)
    }

    override fun onDropped(from: Int, to: Int) {
        onItemMove?.invoke(from, to)
    }

    override fun onBindViewHolder(holder: Instagram18GridVH, position: Int) {
        holder.bind(getItem(position), false, null)
    }

    override fun canBeDisplaced(position: Int): Boolean = true
}
