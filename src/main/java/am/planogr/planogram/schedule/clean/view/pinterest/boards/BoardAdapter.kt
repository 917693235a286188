package am.planogr.planogram.schedule.clean.view.pinterest.boards

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * Boards match by id; their contents match by the model's own equals, so a selection change rebinds.
 */
val PINTEREST_BOARD_DIFF_CALLBACK = object : DiffUtil.ItemCallback<BoardUiModel>() {
    override fun areItemsTheSame(oldItem: BoardUiModel, newItem: BoardUiModel): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: BoardUiModel, newItem: BoardUiModel): Boolean =
        oldItem == newItem
}

/**
 * Adapter that shows [BoardUiModel] items in a list.
 */
class BoardAdapter : ListAdapter<BoardUiModel, PinterestBoardVH>(PINTEREST_BOARD_DIFF_CALLBACK) {

    var onBoardSelected: ((BoardUiModel) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PinterestBoardVH {
        // The handler is copied into each holder when it is created, so onBoardSelected must be
        // set before the first layout. Later changes do not reach existing holders.
        return PinterestBoardVH.Factory.create(parent, viewType).apply { this.onClick = onBoardSelected }
    }

    override fun onBindViewHolder(holder: PinterestBoardVH, position: Int) {
        holder.entity = getItem(position)
    }

}
