// Stand-in for chauthai's SwipeRevealLayout (not served): the second child is the main view and
// the first the secondary view behind it, revealed at the drag edge (attribute dragEdge: 1 left,
// 2 right) by dragging the main view through androidx's ViewDragHelper.
package com.chauthai.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs

class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Only the right edge is told apart here: any other dragEdge value, such as top (4) or bottom
     * (8), which the public library supports, is handled as left.
     */
    private val dragEdgeRight: Boolean =
        attrs?.let { a -> (0 until a.attributeCount).firstOrNull { a.getAttributeName(it) == "dragEdge" }?.let { a.getAttributeIntValue(it, 1) } } == DRAG_EDGE_RIGHT
    private var offset = 0
    internal var onStateChanged: ((SwipeRevealLayout, Boolean) -> Unit)? = null

    var isOpened = false
        private set

    private val mainView: View? get() = if (childCount > 1) getChildAt(1) else null
    private val secondaryView: View? get() = if (childCount > 1) getChildAt(0) else null
    private val openOffset: Int get() = (secondaryView?.width ?: 0).let { if (dragEdgeRight) -it else it }

    private val dragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = child === mainView

        override fun getViewHorizontalDragRange(child: View) = width

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) =
            if (dragEdgeRight) left.coerceIn(openOffset, 0) else left.coerceIn(0, openOffset)

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            offset = left
        }

        // This stub ignores xvel, so only the half-way point decides, while the public layout also
        // opens or closes on a fast enough fling.
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            if (abs(offset) > abs(openOffset) / 2) open(true) else close(true)
        }
    })

    fun open(animation: Boolean) = moveMain(openOffset, animation)

    fun close(animation: Boolean) = moveMain(0, animation)

    private fun moveMain(target: Int, animation: Boolean) {
        val main = mainView ?: return
        val wasOpen = isOpened
        isOpened = target != 0
        if (animation && isLaidOut && dragHelper.smoothSlideViewTo(main, target, main.top)) {
            postInvalidateOnAnimation()
        } else {
            offset = target
            requestLayout()
        }
        if (wasOpen != (target != 0)) onStateChanged?.invoke(this, target != 0)
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        secondaryView?.let { if (dragEdgeRight) it.offsetLeftAndRight(width - it.width - it.left) }
        mainView?.let { it.offsetLeftAndRight(offset - it.left) }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return true
    }

    private companion object {
        const val DRAG_EDGE_RIGHT = 2
    }
}
