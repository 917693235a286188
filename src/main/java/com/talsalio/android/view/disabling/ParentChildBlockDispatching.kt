package com.talsalio.android.view.disabling

import android.view.View

/**
 * When isBlocked is false, the wrapper skips this view and lets it handle its own clicks.
 */
interface ParentChildBlockDispatching {
    var isBlocked: Boolean

    // walks up the view hierarchy to the closest wrapper, null when there is none
    fun findParentWrapper(view: View): DisabledStateViewWrapper? {
        // Recursion ends once a parent is not a View, such as at the hierarchy root.
        return when (val parent = view.parent) {
            is DisabledStateViewWrapper -> parent
            else -> (parent as? View)?.let { findParentWrapper(it) }
        }
    }
}
