package com.talsalio.android.view.disabling

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import com.talsalio.ui.isWithinBounds

/**
 * This view handles the fact that a click inside its itermost layout from a child that has been disabled, but did not have its own ability to handle blocked clicks.
 * Add this view when you want to press onto a disabled screen that has a single layer of views nesting inside.
 */
class DisabledStateViewWrapper(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * False by default, so touches reach children normally until blocking is turned on.
     */
    private var blockClicks = false

    fun isBlockingClicks() = blockClicks
    /**
     * Disables and restyles only the direct children; deeper descendants keep their own enabled
     * state.
     */
    fun blockClicks(value: Boolean) {
        blockClicks = value

        // update child views
        updateChildren(this)
    }

    /**
     * While blocking, every event is intercepted, so no child receives touches. An ACTION_UP that
     * is not inside a notifiable direct child falls back to the tree walk.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (blockClicks) {
            // notify child
            if (ev?.actionMasked == MotionEvent.ACTION_UP && !dispatchBlockedClickToChild(ev)) {

                // Click was not inside a child view, but still blocked
                dispatchBlockedClickToChild(this)
            }

            return true
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (blockClicks) {
            return onInterceptTouchEvent(event)
        }

        return super.onTouchEvent(event)
    }

    /**
     * Notifies at most one direct child, and only for ACTION_UP inside its bounds. A
     * ParentChildBlockDispatching child that is not blocked is skipped and the scan continues.
     */
    private fun dispatchBlockedClickToChild(ev: MotionEvent?): Boolean {
        for (child in children) {
            if (ev?.actionMasked == MotionEvent.ACTION_UP && child.isWithinBounds(ev) && child is OnBlockedViewInteraction) {
                when (child) {
                    is ParentChildBlockDispatching -> {
                        // process child dispatching
                        if (child.isBlocked) {
                            // child is blocked, pass the event through to it
                            (child as? OnBlockedViewInteraction)?.onClickedWhenBlocked()
                            return true
                        }
                    }

                    else -> {
                        // child has no opinion on blocking, process as currently blocked
                        (child as? OnBlockedViewInteraction)?.onClickedWhenBlocked()
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Depth-first search for a view to notify. Its return ends only the current level's scan, so
     * after a nested group is searched, later siblings are still checked.
     */
    private fun dispatchBlockedClickToChild(parent: ViewGroup) {
        // this child isn't specialized, does it have a child element that can handle its own clicks?
        for (child in parent.children) {
            if (child is OnBlockedViewInteraction) {
                if (child !is ParentChildBlockDispatching) {
                    // constrained view, does not have its own ability to handle blocked clicks, process
                    child.onClickedWhenBlocked()
                    return
                } else if (child.isBlocked) {
                    // constrained view, does have its own ability to handle blocked clicks, process because its currently blocked
                    child.onClickedWhenBlocked()
                    return
                }

                // view handles its own clicks because it isn't blocked, keep looking
            }

            // Groups are searched even when the group itself implements the interfaces but was
            // skipped above.
            if (child is ViewGroup) {
                dispatchBlockedClickToChild(child)
            }
        }
    }

    private fun updateChildren(parent: ViewGroup) {
        // Setting isEnabled on the PG views takes their non-propagating setEnabled path, so this
        // does not re-enter blockClicks.
        parent.children.forEach { child ->
            // update the enable state of the child
            child.isEnabled = !blockClicks

            // Both branches read alike but resolve differently: the interface member for
            // BlockedViewUiHandling, the private alpha extension otherwise.
            when (child) {
                is BlockedViewUiHandling -> {
                    // process child's input
                    child.updateView(blockClicks)
                }

                else -> {
                    // default fallback
                    child.updateView(blockClicks)
                }
            }
        }
    }
    /**
     * 0.5 alpha while blocked, fully opaque otherwise.
     */
    private fun View.updateView(isBlocked: Boolean) {
        alpha = if (isBlocked) 0.5f else 1.0f
    }
}
