/*
 * Pins all four sides of a view to the matching sides of another view in a ConstraintSet.
 */
package com.talsalio.ui

import android.view.View

import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintSet.match(view: View, parent: View) {
    connect(view.id, ConstraintSet.START, parent.id, ConstraintSet.START)
    connect(view.id, ConstraintSet.TOP, parent.id, ConstraintSet.TOP)
    connect(view.id, ConstraintSet.END, parent.id, ConstraintSet.END)
    connect(view.id, ConstraintSet.BOTTOM, parent.id, ConstraintSet.BOTTOM)
}
