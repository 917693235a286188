/*
 * Shows a board name in a toolbar row and passes taps on it to the inherited onActionSelected
 * callback; setting boardName pushes the text into the inflated layout through updateAction.
 */
package am.planogr.planogram.view.scheduling.pinterest

import am.planogr.planogram.R
import am.planogr.planogram.databinding.PinterestBoardToolbarBinding
import am.planogr.planogram.view.scheduling.DetailActionsToolbar
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil

class PinterestBoardToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    DetailActionsToolbar(context, attrs, defStyle) {

    /**
     * Each assignment, null included, redraws the label at once.
     */
    var boardName: String? = null
        set(value) {
            field = value
            updateAction()
        }

    private val binding = DataBindingUtil.inflate<PinterestBoardToolbarBinding>(
            LayoutInflater.from(context),
            R.layout.pinterest_board_toolbar,
            this,
            true
    )

    init {
        if (isInEditMode) {
            binding.pinBoardText.text = ""
        }
        // Taps do nothing while no onActionSelected callback is set.
        binding.pinBoard.setOnClickListener {
            onActionSelected?.invoke()
        }
    }

    override fun updateAction() {
        binding.pinBoardText.text = boardName
    }

}
