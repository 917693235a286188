/*
 * Lets grid entries be dragged downward, with no swiping, and reports moves to an optional
 * OnGridItemMove listener. Each hop calls onMoved and may update the holder's oldPosition. When
 * the gesture ends, clearView passes that value and the final position to onDropped. The
 * listener's canBeDisplaced controls both starting a drag and dropping onto a target.
 */
package am.planogr.planogram.view.grid.helper

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class DragAndDropGridTouchCallback(val dragAndDrop: OnGridItemMove?) : ItemTouchHelper.Callback() {

    /**
     * Long press never starts a drag, so the owner must call startDrag itself.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is GridEntryViewHolder) {
            dragAndDrop?.onDropped(viewHolder.oldPosition, viewHolder.bindingAdapterPosition)
        }

    }


    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // A true answer returns no flags, so that item cannot be dragged at all.
        if (dragAndDrop?.canBeDisplaced(viewHolder.bindingAdapterPosition) == true)
            return 0
        val dragFlags = ItemTouchHelper.DOWN

        val swipeFlags = 0

        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
    ): Boolean {
        val newPosition = target.bindingAdapterPosition
        // When the target answers true, the move is reported as handled but nothing is forwarded
        // or recorded.
        if (dragAndDrop?.canBeDisplaced(newPosition) == true)
            return true

        if (viewHolder is GridEntryViewHolder) {
            val oldPosition = viewHolder.bindingAdapterPosition

            (recyclerView.layoutManager as GridLayoutManager).let {
                it.gridLayoutHelper.fingerDown(target.itemView)
            }
            dragAndDrop?.onMoved(oldPosition, newPosition)
            // Dragging from 2 onto 5 stores 5, and a later hop from 5 to 3 keeps it.
            if (oldPosition < newPosition) {
                viewHolder.oldPosition = newPosition
            }
        }

        target.itemView.bringToFront()

        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        TODO("Not yet implemented")
    }
}
