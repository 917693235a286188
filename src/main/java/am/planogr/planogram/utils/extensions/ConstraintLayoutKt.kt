/*
 * Adds 1-pixel divider views between and around the views that a ConstraintLayout Group
 * references. separateViewsInGroup walks each pair of neighbouring referenced ids, then adds one
 * divider at the top edge of the first view and one at the bottom edge of the last. createDivider
 * builds each divider with a fresh id. constrainDivider adds it to the layout and writes its
 * constraints through a ConstraintSet cloned from the layout's current state.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.corelib.extensions.ViewExtensions

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.talsalio.android.theme.R
import com.talsalio.ui.px

/**
 * Separate views in a constraint group by adding all necessary dividers.
 * The group's views must be children of this ConstraintLayout.
 */
fun ConstraintLayout.separateViewsInGroup(group: Group) {
    // For n ids the loop runs n-1 times, because lastIndex itself is excluded; 3 ids give dividers
    // for pairs 0-1 and 1-2, and four dividers in all with the two edge ones. An empty group makes
    // first() below throw NoSuchElementException.
    for (i in 0 until group.referencedIds.lastIndex) {
        constrainDivider(
            top = group.referencedIds[i],
            bottom = group.referencedIds[i + 1],
            divider = createDivider(group.context)
        )
    }
    // With only a top constraint, the divider sits on the top edge of the first view.
    constrainDivider(
        divider = createDivider(group.context),
        top = group.referencedIds.first()
    )
    // With only a bottom constraint, the divider sits on the bottom edge of the last view.
    constrainDivider(
        divider = createDivider(group.context),
        bottom = group.referencedIds.last()
    )
}

private fun ConstraintLayout.constrainDivider(
    divider: View,
    @IdRes top: Int? = null,
    @IdRes bottom: Int? = null
) {
    // The view must be a child before the clone below, so the ConstraintSet has an entry for it;
    // index 0 draws it beneath the existing children.
    addView(divider, 0)
    ConstraintSet().apply {
        // Cloning copies every child's current constraints, so applyTo keeps the constraints of
        // the other views.
        clone(this@constrainDivider)
        constrainWidth(divider.id, ConstraintSet.MATCH_CONSTRAINT)
        constrainHeight(divider.id, 1.px)
        top?.let { connect(divider.id, ConstraintSet.TOP, it, ConstraintSet.TOP) }
        bottom?.let { connect(divider.id, ConstraintSet.BOTTOM, it, ConstraintSet.BOTTOM) }
        connect(divider.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        connect(divider.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
    }.applyTo(this)
}

/**
 * A unique id is required because ConstraintSet keys all constraints by view id.
 */
private fun createDivider(context: Context) = View(context).apply {
    id = ViewExtensions.JvmAccess.generateViewIdCompat()
    layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
    background = ColorDrawable(ContextCompat.getColor(context, R.color.dividerGrey))
}
