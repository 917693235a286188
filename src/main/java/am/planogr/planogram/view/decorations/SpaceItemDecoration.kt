package am.planogr.planogram.view.decorations

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration @JvmOverloads constructor(
    private val space: Int,
    private val orientation: Int = RecyclerView.VERTICAL
) : RecyclerView.ItemDecoration() {

    /**
     * a list of positions (or indices) which shouldn't get offsets in [getItemOffsets]
     */
    var skipPositions: MutableList<Int> = mutableListOf()

    var bottomOnly = false
    var topBottomOnly = false
    /**
     * Remove padding on the side of top and bottom
     */
    var innerOnly = false

    var endCaps = false

    var header = false

    var leftOnly = false

    /**
     * Note that this option already turns on [bottomOnly], so there is no need to turn both on
     */
    var footer: Boolean = false
        set(value) {
            field = value
            // Turning footer off later leaves bottomOnly on.
            if (value && !bottomOnly) bottomOnly = true
        }

    fun addSkipPositions(vararg position: Int) {
        position.forEach { skipPositions.add(it) }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position in skipPositions) return

        // The flags are checked in this order and only the first match applies, so bottomOnly
        // overrides every other option.
        if (bottomOnly) {
            // Only applies to vertical lists
            if (orientation != RecyclerView.VERTICAL) return
            if (footer) { // put margin only on footer item
                val adapter = parent.adapter
                if (adapter != null && position == adapter.getLastPosition()) {
                    outRect.bottom = space
                }
            } else {
                outRect.bottom = space
            }
        } else if (endCaps && orientation == RecyclerView.HORIZONTAL) {
            val adapter = parent.adapter
            adapter ?: return

            when (position) {
                // With a single item, position 0 is also the last position, so this branch wins
                // and only the right side is set.
                adapter.getLastPosition() -> outRect.right = space
                0 -> outRect.left = space
            }
        } else if (leftOnly) {
            outRect.left = space
        } else if (header) {
            // Add margin only on the header
            if (parent.getChildAdapterPosition(view) == 0 && orientation == RecyclerView.VERTICAL) {
                outRect.top = space
            }
        } else if (topBottomOnly) {
            if (innerOnly) {

                val adapter = parent.adapter
                adapter ?: return // Adapter is not set, can't do anything

                // Inner neighbours each add space, so the gap between items is 2 * space. With two
                // items the middle range is empty, and position 1 takes the last-item branch.
                when (position) {
                    0 -> outRect.bottom = space // First item shows bottom margin
                    in 1 until adapter.getLastPosition() -> {
                        outRect.top = space // Not first or last show top and bottom margin
                        outRect.bottom = space
                    }
                    adapter.getLastPosition() -> outRect.top = space // Last item shows top margin
                }
            } else {
                outRect.top = space
                outRect.bottom = space
            }
        } else if (!topBottomOnly && !leftOnly) {
            if (innerOnly) {

                val adapter = parent.adapter
                adapter ?: return // Adapter is not set, can't do anything

                when (position) {
                    0 -> outRect.right = space // First item shows right margin
                    in 1 until adapter.getLastPosition() -> {
                        outRect.left = space // Not first or last show left and right margin
                        outRect.right = space
                    }
                    adapter.getLastPosition() -> outRect.left = space // Last item shows left margin
                }
            } else {
                outRect.left = space
                outRect.right = space
            }
        }
    }
}
