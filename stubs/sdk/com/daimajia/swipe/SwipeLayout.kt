// Stand-in for daimajia's AndroidSwipeLayout SwipeLayout (served only for the old support
// library): the last child is the surface; dragging it sideways reveals the views added with
// addDrag under it, through androidx's ViewDragHelper.
package com.daimajia.swipe

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs

open class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class DragEdge { Left, Right, Top, Bottom }

    enum class ShowMode { LayDown, PullOut }

    private val dragViews = HashMap<DragEdge, View>()
    private var showMode = ShowMode.PullOut
    private var clickToClose = false
    private var offset = 0
    internal val onOpenListeners = mutableListOf<(SwipeLayout) -> Unit>()

    var isSwipeEnabled = true
        private set

    val isOpen: Boolean get() = offset != 0

    private val surface: View? get() = if (childCount > 0) getChildAt(childCount - 1) else null

    private val dragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = isSwipeEnabled && child === surface

        override fun getViewHorizontalDragRange(child: View) = width

        // Only sideways drags exist in this stub: views added for Top or Bottom are stored but
        // never revealed, whereas the public SwipeLayout also drags vertically.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) =
            left.coerceIn(-(dragViews[DragEdge.Right]?.width ?: 0), dragViews[DragEdge.Left]?.width ?: 0)

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            offset = left
            layoutDragViews()
        }

        // The fling velocity is ignored here, so only how far the surface has moved decides, while
        // the public SwipeLayout also reacts to a fling.
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val edge = if (offset > 0) DragEdge.Left else DragEdge.Right
            val size = dragViews[edge]?.width ?: 0
            if (size > 0 && abs(offset) > size / 2) open(true, edge) else close(true)
        }
    })

    fun addDrag(dragEdge: DragEdge, child: View?) {
        if (child == null) dragViews.remove(dragEdge) else dragViews[dragEdge] = child
        requestLayout()
    }

    fun setShowMode(mode: ShowMode) {
        showMode = mode
        requestLayout()
    }

    fun setClickToClose(clickToClose: Boolean) {
        this.clickToClose = clickToClose
    }

    fun setSwipeEnabled(enabled: Boolean) {
        isSwipeEnabled = enabled
    }

    fun open(smooth: Boolean, edge: DragEdge) {
        val size = dragViews[edge]?.width ?: return
        moveSurface(if (edge == DragEdge.Left) size else -size, smooth)
        // In this stub, listeners run at once, before any slide ends, and on every call even when
        // the layout is already open, while the public SwipeLayout reports onOpen once the surface
        // has settled open.
        onOpenListeners.toList().forEach { it(this) }
    }

    @JvmOverloads
    fun close(smooth: Boolean = true) = moveSurface(0, smooth)

    private fun moveSurface(target: Int, smooth: Boolean) {
        val surface = surface ?: return
        if (smooth && isLaidOut && dragHelper.smoothSlideViewTo(surface, target, surface.top)) {
            postInvalidateOnAnimation()
        } else {
            offset = target
            requestLayout()
        }
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        surface?.let { it.offsetLeftAndRight(offset - it.left) }
        layoutDragViews()
    }

    /** LayDown keeps the drag views fixed at their edges; PullOut moves them with the surface. */
    private fun layoutDragViews() {
        val surface = surface ?: return
        dragViews[DragEdge.Left]?.takeIf { it !== surface }?.let { view ->
            val x = if (showMode == ShowMode.LayDown) 0 else surface.left - view.width
            view.offsetLeftAndRight(x - view.left)
            view.visibility = if (surface.left > 0) VISIBLE else INVISIBLE
        }
        dragViews[DragEdge.Right]?.takeIf { it !== surface }?.let { view ->
            val x = if (showMode == ShowMode.LayDown) width - view.width else surface.right
            view.offsetLeftAndRight(x - view.left)
            view.visibility = if (surface.left < 0) VISIBLE else INVISIBLE
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (clickToClose && isOpen && ev.actionMasked == MotionEvent.ACTION_DOWN && surface?.let { isInside(it, ev) } == true) {
            return true
        }
        return isSwipeEnabled && dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (clickToClose && isOpen && event.actionMasked == MotionEvent.ACTION_UP && surface?.let { isInside(it, event) } == true &&
            dragHelper.viewDragState == ViewDragHelper.STATE_IDLE
        ) {
            close(true)
            return true
        }
        if (!isSwipeEnabled) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        return true
    }

    private fun isInside(view: View, ev: MotionEvent) =
        ev.x >= view.left && ev.x < view.right && ev.y >= view.top && ev.y < view.bottom
}
