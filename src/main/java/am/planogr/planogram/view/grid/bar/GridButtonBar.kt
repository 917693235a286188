/*
 * Builds a bar of four grid action buttons (swap, merge, move and delete) that starts hidden. A
 * tap on a button forwards to the matching listener property. Each button's blocked callback
 * toasts the message stored for that button's view id. The enabled setters block a button. The
 * visible setters hide its wrapper. The disabled-message setters replace the default hint.
 */
package am.planogr.planogram.view.grid.bar

import am.planogr.planogram.R
import am.planogr.planogram.databinding.ButtonBarBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

class GridButtonBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated in the property initializer, so the button views exist before init wires them.
     */
    private var binding: ButtonBarBinding = ButtonBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Maps a button's view id to the string resource that is toasted when the button is tapped
     * while blocked; init fills in the defaults.
     */
    private val disabledMessagingMap = mutableMapOf<Int, Int>()

    var onSwapClicked: SwapClickListener? = null

    var onMergeClicked: MergeClickListener? = null

    var onMoveClicked: MoveClickListener? = null

    var onDeleteClicked: DeleteClickListener? = null

    init {

        disabledMessagingMap[binding.swap.id] = R.string.grid_hint_swap
        disabledMessagingMap[binding.merge.id] = R.string.merge_hint_single_selection
        disabledMessagingMap[binding.move.id] = R.string.grid_hint_move
        disabledMessagingMap[binding.delete.id] = R.string.grid_hint_delete

        binding.swap.setDrawableTop(R.drawable.ic_swap_black_24dp)
        // The message is looked up at tap time, so a later setSwapDisabledMessage call still takes
        // effect; the other three buttons follow the same pattern.
        binding.swap.whenBlocked = {
            toast(binding.swap.id)
        }

        binding.merge.setDrawableTop(R.drawable.ic_icon_multiphotos_black)
        binding.merge.whenBlocked = {
            toast(binding.merge.id)
        }

        binding.move.setDrawableTop(R.drawable.ic_move_color_control_24dp)
        binding.move.whenBlocked = {
            toast(binding.move.id)
        }

        binding.delete.setDrawableTop(R.drawable.ic_delete_black_24dp)
        binding.delete.whenBlocked = {
            toast(binding.delete.id)
        }

        // A null listener means the tap is ignored.
        binding.swap.setOnClickListener {
            onSwapClicked?.invoke()
        }
        binding.merge.setOnClickListener {
			onMergeClicked?.invoke()
        }
        binding.move.setOnClickListener {
            onMoveClicked?.invoke()
        }
        binding.delete.setOnClickListener {
            onDeleteClicked?.invoke()
        }

        // The bar starts hidden, and the caller must set isVisible to show it.
        isVisible = false
    }

    fun setSwapDisabledMessage(@StringRes messageResId: Int) {
        this.disabledMessagingMap[binding.swap.id] = messageResId
    }

    fun setMergeDisabledMessage(@StringRes messageResId: Int) {
        this.disabledMessagingMap[binding.merge.id] = messageResId
    }

    fun setMoveDisabledMessage(@StringRes messageResId: Int) {
        this.disabledMessagingMap[binding.move.id] = messageResId
    }

    fun setDeleteDisabledMessage(@StringRes messageResId: Int) {
        this.disabledMessagingMap[binding.delete.id] = messageResId
    }

    /**
     * Blocking keeps the button on screen, unlike setSwapVisible, which hides the whole wrapper.
     */
    fun setSwapEnabled(enabled: Boolean) {
        binding.swap.isBlocked = !enabled
    }

    fun setSwapVisible(visible: Boolean) {
        binding.swapWrapper.isVisible = visible
    }

    fun setMergeEnabled(enabled: Boolean) {
        binding.merge.isBlocked = !enabled
    }

    fun setMergeVisible(visible: Boolean) {
        binding.mergeWrapper.isVisible = visible
    }

    fun setMoveEnabled(enabled: Boolean) {
        binding.move.isBlocked = !enabled
    }

    fun setMoveVisible(visible: Boolean) {
        binding.moveWrapper.isVisible = visible
    }

    fun setDeleteEnabled(enabled: Boolean) {
        binding.delete.isBlocked = !enabled
    }

    fun setDeleteVisible(visible: Boolean) {
        binding.deleteWrapper.isVisible = visible
    }

    /**
     * Shows nothing when no message is stored for the id.
     */
    private fun toast(buttonId: Int) {
        disabledMessagingMap[buttonId]?.also {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
    }

}
