package am.planogr.planogram.schedule.clean.view.pinterest.boards

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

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
