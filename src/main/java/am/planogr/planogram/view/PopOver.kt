package am.planogr.planogram.view

import am.planogr.corelib.extensions.handleLayout
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

/**
 * A custom Extension for popping-up a View
 * Pass a view to pop over and attach it against the desired view
 *
 * @param anchor - The View to pop against
 * @param adjuster - Function to adjust x/y in-case the popup needs to be positioned a certain place
 */
fun View.popOver(anchor: View, adjuster: () -> Point = { Point(0, 0) }, options: PopupWindow.() -> Unit = {}): PopupWindow {
    // The PopupWindow must become the view's owner, so a view already attached to a window is
    // rejected.
    require(!isAttachedToWindow) { "The View being attached must be an orphan" }
    val target = PopupWindow(
        wrapAtAnchor(this, anchor, adjuster),
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
        true
    )
    target.isOutsideTouchable = true
    // The wrapper fills the screen, so any touch the child does not consume dismisses the popup.
    target.contentView.setOnTouchListener { _, _ ->
        target.dismiss()
        true
    }
    // Runs after the defaults so the caller can override them before showing.
    target.options()
    target.showAtLocation(anchor, Gravity.START, 0, 0)
    return target
}

fun View.popOverModal(anchor: View, options: PopupWindow.() -> Unit = {}): PopupWindow {
    require(!isAttachedToWindow) { "The View being attached must be an orphan" }
    val target = PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    target.options()
    // Centered on the anchor's parent, which must be a View or the cast throws.
    target.showAtLocation(anchor.parent as View, Gravity.CENTER, 0, 0)
    return target
}

private fun wrapAtAnchor(view: View, anchor: View, adjuster: () -> Point): View = FrameLayout(anchor.context).apply {
    alignToAnchor(view, anchor, adjuster)
    addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
}

/**
 * Positions the given wrapper just directly at [anchor].
 */
private fun alignToAnchor(wrapper: View, anchor: View, adjuster: () -> Point) {
    val location = intArrayOf(0, 0)
    // Location is read at call time, not inside the layout callback.
    anchor.getLocationInWindow(location)
    anchor.handleLayout {
        // Offsets add to the anchor's window position, e.g. anchor (100, 300) with adjuster (0,
        // -20) gives (100, 280).
        val x = adjuster().x
        val y = adjuster().y
        wrapper.translationX = location[0].toFloat() + x
        wrapper.translationY = location[1].toFloat() + y
    }
}
