package com.talsalio.android.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import com.talsalio.android.view.disabling.DisabledStateViewWrapper
import com.talsalio.android.view.disabling.PGImageButton
import com.talsalio.ui.addCircleRipple

/**
 * Adds a PGImageButton with circle ripple to the group.
 */
fun ConstraintLayout.addDisablingImageButtonToGroup(
    group: Group,
    callback: (PGImageButton) -> Unit
) {
    // Wrap image button's container
    val frame = DisabledStateViewWrapper(context).apply {
        // The group references members by id, so the wrapper needs its own unique id before the
        // group can include it.
        id = ViewCompat.generateViewId()

        // Create circle ripple button
        val button = PGImageButton(context).apply {
            id = ViewCompat.generateViewId()

            // Add ripple
            this.addCircleRipple()

            // Fill the parent
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        }


        addView(button)
        // The callback runs before the tag copy below, so a tag it sets on the button is mirrored
        // onto the wrapper.
        callback(button)

        // Copy the button's tag to the wrapper
        tag = button.tag
    }

    // Add full wrapped button to the layout
    addView(frame)

    // Add the button to the group.
    group.referencedIds = group.referencedIds.toMutableList().apply {
        // The wrapper, not the button, joins the group, so group visibility and chaining act on
        // the whole frame. The ids array is replaced rather than edited in place.
        add(frame.id)
    }.toIntArray()
}

/**
 * Chains views inside the [group]. Clones the layout's constraints
 * and then adds needed constraint changes to the [group]'s views
 */
fun ConstraintLayout.horizontallyChainGroup(
    group: Group,
    paddingStart: Int = 0,
    paddingTop: Int = 0,
    paddingBottom: Int = 0,
    paddingEnd: Int = 0,
    chainStyle: Int = ConstraintSet.CHAIN_SPREAD
) {
    // Get every element in the group
    val views = group.getViews()

    // Set margins
    for ((index, view) in views.withIndex()) {
        // The cast throws if a grouped view's params are not ConstraintLayout params.
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams

        // Start margin for all but the first view, end margin for all but the last one
        layoutParams.marginStart = if (index in 1..views.lastIndex) paddingStart else 0
        // With three views, the middle one gets both margins, so each gap is paddingStart +
        // paddingEnd and the outer edges get no margin.
        layoutParams.marginEnd = if (index < views.lastIndex) paddingEnd else 0

        // Apply calculated margins
        view.layoutParams = layoutParams
    }

    ConstraintSet().apply {
        // The clone reads margins from the layout params, so they must be set before this.
        // Otherwise applyTo would write the old margins back.
        clone(this@horizontallyChainGroup)
        chainViewsHorizontally(
            views = views,
            style = chainStyle,
            layoutVertically = { constraint: ConstraintSet, view: View ->
                constraint.centerVertically(
                    view.id,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    paddingTop,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    paddingBottom,
                    0.5F
                )
            },
            onChainCreated = {
                it.applyTo(this@horizontallyChainGroup)
            },
        )
    }
}


/**
 * Chains views inside the [group]. Clones the layout's constraints
 * and then adds needed constraint changes to the [group]'s views
 */
fun ConstraintLayout.verticallyChainGroup(
    group: Group,
    paddingStart: Int = 0,
    paddingTop: Int = 0,
    paddingBottom: Int = 0,
    paddingEnd: Int = 0
) {
    // Get every element in the group
    val views = group.getViews()

    // Set margins
    for (view in views) {
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams

        // Unlike the horizontal chain, every view gets both margins. Each gap is paddingBottom +
        // paddingTop, and the first and last views are also inset from the parent.
        layoutParams.topMargin = paddingTop
        layoutParams.bottomMargin = paddingBottom

        // Apply calculated margins
        view.layoutParams = layoutParams
    }

    ConstraintSet().apply {
        // Cloned after the margins are set so applyTo keeps them and the constraints of views
        // outside the group.
        clone(this@verticallyChainGroup)
        chainViewsVertically(
            views = views,
            layoutHorizontally = { constraint: ConstraintSet, view: View ->
                constraint.centerHorizontally(
                    view.id,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT,
                    paddingStart,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    paddingEnd,
                    0.5F
                )
            },
            onChainCreated = {
                it.applyTo(this@verticallyChainGroup)
            },
        )
    }
}


/**
 * Takes [ConstraintSet] of the cloned group and applies constraints to them
 * by calling [layoutVertically] for every view. Executes [onChainCreated]
 * after applying chains to the ConstraintSet.
 */
fun ConstraintSet.chainViewsHorizontally(
    views: List<View>,
    weights: FloatArray? = null,
    style: Int = ConstraintSet.CHAIN_SPREAD,
    layoutVertically: (ConstraintSet, View) -> Unit,
    onChainCreated: (ConstraintSet) -> Unit
) {
    // Lay out each view vertically and connect it horizontally
    views.forEachIndexed { index: Int, view: View ->
        layoutVertically(this, view)

        // A single view matches only the first branch: it is tied to both parent edges, and no
        // chain is created.
        when (index) {
            0 -> {
                // Connect first view to parent
                connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                // Connect with right neighbour
                if (views.size > 1) {
                    // Guarded by the size check, so index + 1 exists.
                    val rightNeighbour = views[index + 1]
                    connect(
                        view.id,
                        ConstraintSet.END,
                        rightNeighbour.id,
                        ConstraintSet.START
                    )
                } else {
                    connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                }
            }
            // If there are more than one elements
            views.lastIndex -> {
                // Connect with left neighbour
                val leftNeighbour = views[index - 1]
                // This branch is only reached with two or more views, because index 0 matches
                // first, so index - 1 is valid.
                connect(
                    view.id,
                    ConstraintSet.START,
                    leftNeighbour.id,
                    ConstraintSet.END
                )
                // Connect the last view to the parent
                connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }
            else -> {
                // Connect with neighbours
                val leftNeighbour = views[index - 1]
                val rightNeighbour = views[index + 1]

                connect(
                    view.id,
                    ConstraintSet.START,
                    leftNeighbour.id,
                    ConstraintSet.END
                )
                connect(
                    view.id,
                    ConstraintSet.END,
                    rightNeighbour.id,
                    ConstraintSet.START
                )
            }
        }
    }

    // Chain Views
    if (views.size > 1) {
        // The chain needs at least two views, hence the guard. If weights are given, there must be
        // one per view.
        createHorizontalChain(
            ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT,
            views.map { it.id }.toIntArray(),
            weights,
            style
        )
    }

    // Called even for an empty or single-view list, so the caller always applies the set.
    onChainCreated(this)
}

/**
 * Takes [ConstraintSet] of the cloned group and applies constraints to them
 * by calling [layoutHorizontally] for every view. Executes [onChainCreated]
 * after applying chains to the ConstraintSet.
 */
fun ConstraintSet.chainViewsVertically(
    views: List<View>,
    weights: FloatArray? = null,
    style: Int = ConstraintSet.CHAIN_SPREAD,
    layoutHorizontally: (ConstraintSet, View) -> Unit,
    onChainCreated: (ConstraintSet) -> Unit
) {
    // Connect all views vertically
    views.forEachIndexed { index: Int, view: View ->
        layoutHorizontally(this, view)

        when (index) {
            // The first view gets only a top constraint here; its bottom edge is left to the
            // chain, or tied to the parent when it is the only view.
            0 -> {
                // Connect first view to parent
                connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                if (views.size == 1) {
                    connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                }
            }
            // If there are more than one elements
            views.lastIndex -> {
                // Connect with top neighbour
                val leftNeighbour = views[index - 1]
                connect(
                    view.id,
                    ConstraintSet.TOP,
                    leftNeighbour.id,
                    ConstraintSet.BOTTOM
                )
                // Connect the last view to the parent
                connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
            else -> {
                // Connect with neighbours
                val leftNeighbour = views[index - 1]
                val rightNeighbour = views[index + 1]

                connect(
                    view.id,
                    ConstraintSet.TOP,
                    leftNeighbour.id,
                    ConstraintSet.BOTTOM
                )
                connect(
                    view.id,
                    ConstraintSet.BOTTOM,
                    rightNeighbour.id,
                    ConstraintSet.TOP
                )
            }
        }
    }

    // Chain Views
    if (views.size > 1) {
        // Same two-view minimum and weight-count rule as the horizontal chain.
        createVerticalChain(
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM,
            views.map { it.id }.toIntArray(),
            weights,
            style
        )
    }

    // Called for any list size, including empty.
    onChainCreated(this)
}

fun Group.getViews(): List<View> {
    // If the group is not a direct child of a ConstraintLayout, the result is empty. Ids with no
    // matching view are dropped, and order follows referencedIds.
    val layout = parent as? ConstraintLayout
    return referencedIds.asList().mapNotNull { id ->
        layout?.findViewById<View>(id)
    }
}

fun Group.handleClicks(block: () -> Unit) {
    // Replaces any click listener already set on each view. The block is not told which view was
    // clicked.
    getViews().forEach { view ->
        view.setOnClickListener {
            block()
        }
    }
}
