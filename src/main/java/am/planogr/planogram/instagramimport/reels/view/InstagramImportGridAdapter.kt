/*
 * Shows Schedule items in a draggable grid whose cells are sized from the parent's height. The
 * diff callback matches items by id and compares contents by equality, so a new list updates only
 * the cells that changed. Drag callbacks arrive through OnGridItemMove: each move step only shifts
 * the views, and the drop is passed to onItemMove for the owner to change its list. touchHelper
 * must be set before holders are created, because each holder copies it only when it is created.
 */
package am.planogr.planogram.instagramimport.reels.view

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.R
import am.planogr.planogram.grid.ui.Instagram18GridVH
import am.planogr.planogram.view.grid.helper.OnGridItemMove
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import com.talsalio.ui.dp

class InstagramImportGridAdapter :
    ListAdapter<Schedule, Instagram18GridVH>(DIFFER),
    OnGridItemMove {

    companion object {
        private val DIFFER = object : DiffUtil.ItemCallback<Schedule>() {
            override fun areItemsTheSame(oldItem: Schedule, newItem: Schedule): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Schedule, newItem: Schedule): Boolean {
                return oldItem == newItem
            }
        }
    }

    var touchHelper: ItemTouchHelper? = null
    var onItemMove: ((from: Int, to: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Instagram18GridVH {
        val itemView: View = LayoutInflater.from(parent.context).inflate(
            /* resource = */ R.layout.item_grid,
            /* root = */ null,
            /* attachToRoot = */ false
        )
        itemView.layoutParams = GridLayoutManager.LayoutParams(
            /* width = */ ViewGroup.LayoutParams.WRAP_CONTENT,
            /* height = */ ViewGroup.LayoutParams.WRAP_CONTENT
        )
        (itemView.layoutParams as GridLayoutManager.LayoutParams).let { params ->
            val size: Int = (parent.measuredHeight / 6).coerceAtLeast(48.dp)
            // Cells are square, one sixth of the parent's measured height but no smaller than
            // 48.dp; for example, a 1200px parent gives 200px cells.
            params.width = size
            params.height = size
            itemView.layoutParams = params
        }
        return Instagram18GridVH(itemView).also { holder ->
            holder.touchHelper = touchHelper
        }
    }

    override fun onMoved(from: Int, to: Int) {
        notifyItemMoved(from, to)
    }

    /**
     * Passes the drop's start and end positions to the owner; nothing happens when onItemMove is
     * unset.
     */
    override fun onDropped(from: Int, to: Int) {
        onItemMove?.invoke(from, to)
    }

    override fun onBindViewHolder(holder: Instagram18GridVH, position: Int) {
        holder.bind(
            getItem(position),
            false,
            null
        )
    }

    /**
     * Every position may be displaced during a drag.
     */
    override fun canBeDisplaced(position: Int): Boolean {
        return true
    }
}
