/*
 * Pins all four edges of a view to the same edges of another view, so the view spans that view
 * once the set is applied.
 */
package com.talsalio.android.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Defines rules to match parent constraints
 */
fun ConstraintSet.match(view: View, parent: View) {
    connect(view.id, ConstraintSet.START, parent.id, ConstraintSet.START)
    connect(view.id, ConstraintSet.TOP, parent.id, ConstraintSet.TOP)
    connect(view.id, ConstraintSet.END, parent.id, ConstraintSet.END)
    connect(view.id, ConstraintSet.BOTTOM, parent.id, ConstraintSet.BOTTOM)
}
