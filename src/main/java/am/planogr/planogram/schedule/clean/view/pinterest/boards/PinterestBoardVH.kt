/*
 * Binds one row of the board list: it inflates the board cell layout, and each non-null entity
 * assignment fills in the name, toggles the selection and lock indicators, and sends row clicks to
 * onClick with that model.
 */
package am.planogr.planogram.schedule.clean.view.pinterest.boards

import am.planogr.planogram.R
import am.planogr.planogram.databinding.PinterestBoardCellBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PinterestBoardVH private constructor(
        itemView: View
) : RecyclerView.ViewHolder(itemView) {

    companion object Factory {
        @JvmStatic
        fun create(
                parent: ViewGroup,
                viewType: Int
        ): PinterestBoardVH {
            return PinterestBoardVH(LayoutInflater.from(parent.context).inflate(R.layout.pinterest_board_cell, parent, false))
        }
    }

    private val binding = PinterestBoardCellBinding.bind(itemView)

    /**
     * Read when the row is clicked, so it may be set before or after entity.
     */
    var onClick: ((BoardUiModel) -> Unit)? = null

    var entity: BoardUiModel? = null
        set(value) {
            field = value
            // Assigning null stores it but leaves the previous texts, indicators and click
            // listener in place.
            if (value != null) {
                binding.boardName.text = value.boardName
                binding.selectionIndicator.visibility = if (value.selected) View.VISIBLE else View.GONE
                binding.lockIndicator.visibility = if(value.secret) View.VISIBLE else View.GONE
                itemView.setOnClickListener {
                    onClick?.invoke(value)
                }
            }
        }
}
