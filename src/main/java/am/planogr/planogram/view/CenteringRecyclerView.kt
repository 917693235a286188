/*
 * Scrolls a given adapter position to the middle of the list. Two boolean XML attributes can skip
 * the scroll when the item is already on screen. center needs a LinearLayoutManager and gets the
 * offset from the item's size, or from the first child's size when the item has no view.
 */
package am.planogr.planogram.view

import am.planogr.planogram.R

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal or vertical list that can scroll an item to its centre. With ignoreIfVisible (or
 * ignoreIfCompletelyVisible) an item already (completely) on screen is left where it is.
 */
class CenteringRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val ignoreIfVisible: Boolean
    private val ignoreIfCompletelyVisible: Boolean

    init {
        // Both flags default to false, so without the attributes center always scrolls.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CenteringRecyclerView, defStyleAttr, 0)
        ignoreIfVisible = a.getBoolean(R.styleable.CenteringRecyclerView_ignoreIfVisible, false)
        ignoreIfCompletelyVisible = a.getBoolean(R.styleable.CenteringRecyclerView_ignoreIfCompletelyVisible, false)
        a.recycle()
    }

    fun center(position: Int) {
        // With any other layout manager, or none, center does nothing.
        val manager = layoutManager as? LinearLayoutManager ?: return
        // When no item is fully visible, both ends are NO_POSITION (-1), so the range holds no
        // real position.
        if (ignoreIfCompletelyVisible &&
            position in manager.findFirstCompletelyVisibleItemPosition()..manager.findLastCompletelyVisibleItemPosition()
        ) return
        if (ignoreIfVisible && position in manager.findFirstVisibleItemPosition()..manager.findLastVisibleItemPosition()) return

        val horizontal = manager.orientation == LinearLayoutManager.HORIZONTAL
        // An off-screen item has no view, so the first child's size stands in for it. With no
        // children the size is 0, and the item's leading edge lands at the middle.
        val itemSize = manager.findViewByPosition(position)?.let { if (horizontal) it.width else it.height }
            ?: getChildAt(0)?.let { if (horizontal) it.width else it.height }
            ?: 0
        val size = if (horizontal) width else height
        // Example: a 1000 px tall list and a 200 px item give offset 400, leaving 400 px above and
        // below.
        manager.scrollToPositionWithOffset(position, (size - itemSize) / 2)
    }
}
