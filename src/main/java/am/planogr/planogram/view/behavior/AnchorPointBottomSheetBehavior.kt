/*
 * A CoordinatorLayout behavior that places its child sheet at a top offset chosen by state: at the
 * top when expanded, at a fraction of the parent when anchored, showing peekHeight when collapsed,
 * and at the bottom when hidden. Setting state animates the sheet from its current top to the new
 * one and tells the registered callbacks. Layout instead snaps the sheet straight to the current
 * state's top. The sheet and the parent height are learned only on layout, so a state set earlier
 * is recorded but neither animated nor reported.
 */
package am.planogr.planogram.view.behavior

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * A bottom sheet that, besides collapsed, expanded and hidden, can rest at an anchor point part
 * way up its parent (anchorPointPercent of the parent's height is left visible). The sheet moves
 * only when its state is set, so every sheet stays where the code puts it.
 */
internal class AnchorPointBottomSheetBehavior<V : View> : CoordinatorLayout.Behavior<V>() {

    abstract class BottomSheetCallback {
        abstract fun onStateChanged(bottomSheet: View, newState: AnchorPointState)
        abstract fun onSlide(bottomSheet: View, slideOffset: Float, slideDirection: SlideDirection)
    }

    /**
     * Callbacks are called in the order they were added.
     */
    private val callbacks = mutableListOf<BottomSheetCallback>()
    /**
     * Set on each layout; until the first layout it is null, and the state setter only records the
     * new value.
     */
    private var sheet: V? = null
    private var parentHeight = 0
    private var animator: ValueAnimator? = null

    var isCollapsible = true
    var isHideable = true
    var isLocked = false
    /**
     * Fraction of the parent's height left visible at Anchor: 0.5 in a 1000 px parent puts the top
     * at 500.
     */
    var anchorPointPercent = 0.5f
    var peekHeight = 0
    var expandSwipeTo: AnchorPointState = AnchorPointState.Expanded

    var state: AnchorPointState = AnchorPointState.Collapsed
        set(value) {
            // Setting the same state again neither animates nor notifies.
            if (field == value) return
            field = value
            sheet?.let { settleTo(it, value) }
        }

    fun addBottomSheetCallback(callback: BottomSheetCallback) {
        callbacks.add(callback)
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        // The parent lays the child out normally first, then the child is moved to the state's
        // top.
        parent.onLayoutChild(child, layoutDirection)
        sheet = child
        parentHeight = parent.height
        // A running animation is stopped so it cannot pull the sheet away from the snapped
        // position.
        animator?.cancel()
        ViewCompat.offsetTopAndBottom(child, topFor(state) - child.top)
        return true
    }

    private fun topFor(state: AnchorPointState): Int = when (state) {
        AnchorPointState.Expanded -> 0
        AnchorPointState.Anchor -> (parentHeight * (1 - anchorPointPercent)).toInt()
        AnchorPointState.Collapsed -> parentHeight - peekHeight
        AnchorPointState.Hidden, AnchorPointState.ForceHidden -> parentHeight
        // Transitional states keep the sheet where it is, or at the bottom when there is no sheet
        // yet.
        AnchorPointState.Dragging, AnchorPointState.Settling -> sheet?.top ?: parentHeight
    }

    private fun settleTo(child: V, target: AnchorPointState) {
        // With no height to aim at, nothing moves and callbacks are not told.
        if (parentHeight == 0) return
        animator?.cancel()
        val from = child.top
        val to = topFor(target)
        // Equal tops count as Downward.
        val direction = if (to < from) SlideDirection.Upward else SlideDirection.Downward
        animator = ValueAnimator.ofInt(from, to).apply {
            addUpdateListener {
                ViewCompat.offsetTopAndBottom(child, (it.animatedValue as Int) - child.top)
                // slideOffset is 1 at the top and 0 at the parent's bottom: top 250 in a 1000 px
                // parent gives 0.75.
                val offset = if (parentHeight == 0) 0f else 1f - child.top.toFloat() / parentHeight
                callbacks.forEach { cb -> cb.onSlide(child, offset, direction) }
            }
            start()
        }
        // Callbacks hear the target state at once, before the animation ends, and are given no
        // Settling state.
        callbacks.forEach { it.onStateChanged(child, target) }
    }

    companion object {
        /**
         * The behavior of a direct child of a CoordinatorLayout, installed on it when the layout
         * declares none.
         */
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): AnchorPointBottomSheetBehavior<V> {
            // Layout params of another type mean the view is not a direct child of a
            // CoordinatorLayout.
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            // A behavior of another type is replaced. The parent is asked to lay out again so the
            // new behavior positions the view.
            return params.behavior as? AnchorPointBottomSheetBehavior<V>
                ?: AnchorPointBottomSheetBehavior<V>().also {
                    params.behavior = it
                    (view.parent as? ViewGroup)?.requestLayout()
                }
        }
    }
}
