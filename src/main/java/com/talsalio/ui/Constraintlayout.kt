/*
 * Lays out the views referenced by a ConstraintLayout Group as one chain across the layout. The
 * group extensions first write margins into each view's layout params and clone the layout into a
 * ConstraintSet. The chainViews functions then link neighbours end to start, pin the two ends to
 * the parent, centre each view on the other axis and build the chain. The set is applied back from
 * the onChainCreated callback, and chain order follows the group's referenced ids.
 */
package com.talsalio.ui

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group

/**
 * The gap between neighbours is the left view's paddingEnd plus the right view's paddingStart. The
 * outer edges get no horizontal margin, while paddingTop and paddingBottom inset the vertical
 * centring.
 */
fun ConstraintLayout.horizontallyChainGroup(
    group: Group,
    paddingStart: Int = 0,
    paddingTop: Int = 0,
    paddingBottom: Int = 0,
    paddingEnd: Int = 0,
    chainStyle: Int = ConstraintSet.CHAIN_SPREAD
) {
    val views = group.getViews()
    views.forEachIndexed { i, view ->
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.apply {
            // With three views, paddingStart 8 and paddingEnd 4, the start/end margins are 0/4,
            // 8/4 and 8/0, so each gap is 12.
            marginStart = if (i in 1..views.lastIndex) paddingStart else 0
            marginEnd = if (i < views.lastIndex) paddingEnd else 0
        }
        // Reassigning the params makes the view lay out again with the changed margins.
        view.layoutParams = params
    }

    ConstraintSet().apply {
        // Margins are written before cloning so the cloned set carries them, because applyTo sets
        // margins from the set.
        clone(this@horizontallyChainGroup)
        chainViewsHorizontally(
            views = views,
            style = chainStyle,
            layoutVertically = { constraints, view ->
                constraints.centerVertically(view.id, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                    paddingTop, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, paddingBottom, 0.5f)
            }
        ) {
            applyTo(this@horizontallyChainGroup)
        }
    }
}

fun ConstraintLayout.verticallyChainGroup(
    group: Group,
    paddingStart: Int = 0,
    paddingTop: Int = 0,
    paddingBottom: Int = 0,
    paddingEnd: Int = 0
) {
    val views = group.getViews()
    views.forEach {
        // Unlike the horizontal case, every view, the first and last included, gets both margins,
        // so adjacent views sit paddingTop plus paddingBottom apart.
        val newLayoutParams = (it.layoutParams as ConstraintLayout.LayoutParams).also { params ->
            params.topMargin = paddingTop
            params.bottomMargin = paddingBottom
        }
        it.layoutParams = newLayoutParams
    }
    ConstraintSet().apply {
        clone(this@verticallyChainGroup)
        chainViewsVertically(
            views = views,
            layoutHorizontally = { constraints, view ->
                constraints.centerHorizontally(view.id, ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
                    paddingStart, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, paddingEnd, 0.5f)
            }
            ) {
            applyTo(this@verticallyChainGroup)
        }
    }
}

/**
 * Connects each view to its neighbours, or to the parent at the two ends, after layoutVertically
 * has placed it on the cross axis.
 */
fun ConstraintSet.chainViewsHorizontally(
    views: List<View>,
    weights: FloatArray? = null,
    style: Int = ConstraintSet.CHAIN_SPREAD,
    layoutVertically: (ConstraintSet, View) -> Unit,
    onChainCreated: ConstraintSet.() -> Unit
) {
    views.forEachIndexed { i, view ->
        layoutVertically(this, view)
        // The 0 branch is checked first, so a lone view takes it and is pinned to both parent
        // edges instead of to a neighbour.
        when (i) {
            0 -> {
                connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                if (views.size > 1) {
                    connect(
                        view.id,
                        ConstraintSet.END,
                        views[i + 1].id,
                        ConstraintSet.START
                    )
                } else {
                    connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                }
            }
            views.lastIndex -> {
                connect(
                    view.id,
                    ConstraintSet.START,
                    views[i - 1].id,
                    ConstraintSet.END
                )
                connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }
            else -> {
                connect(
                    view.id,
                    ConstraintSet.START,
                    views[i - 1].id,
                    ConstraintSet.END
                )
                connect(
                    view.id,
                    ConstraintSet.END,
                    views[i + 1].id,
                    ConstraintSet.START
                )
            }
        }
    }

    // A chain needs at least two views. A single view is only centred by its parent connections,
    // and an empty list adds nothing, though onChainCreated still runs.
    if (views.size > 1) {
        createHorizontalChain(
            ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID, ConstraintSet.RIGHT,
            views.map { it.id }.toIntArray(), weights, style
        )
    }

    // Callers apply the set here, so the applied set includes every connection made above.
    onChainCreated(this)
}

/**
 * Runs the same steps as chainViewsHorizontally on the vertical axis, linking bottom to top,
 * pinning the ends to the parent top and bottom, and using layoutHorizontally for the cross axis.
 */
fun ConstraintSet.chainViewsVertically(
    views: List<View>,
    weights: FloatArray? = null,
    style: Int = ConstraintSet.CHAIN_SPREAD,
    layoutHorizontally: (ConstraintSet, View) -> Unit,
    onChainCreated: ConstraintSet.() -> Unit
) {
    views.forEachIndexed { i, view ->
        layoutHorizontally(this, view)
        when (i) {
            0 -> {
                connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                if (views.size > 1) {
                    connect(
                        view.id,
                        ConstraintSet.BOTTOM,
                        views[i + 1].id,
                        ConstraintSet.TOP
                    )
                } else {
                    connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                }
            }
            views.lastIndex -> {
                connect(
                    view.id,
                    ConstraintSet.TOP,
                    views[i - 1].id,
                    ConstraintSet.BOTTOM
                )
                connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
            else -> {
                connect(
                    view.id,
                    ConstraintSet.TOP,
                    views[i - 1].id,
                    ConstraintSet.BOTTOM
                )
                connect(
                    view.id,
                    ConstraintSet.BOTTOM,
                    views[i + 1].id,
                    ConstraintSet.TOP
                )
            }
        }
    }

    if (views.size > 1) {
        createVerticalChain(
            ConstraintSet.PARENT_ID, ConstraintSet.TOP,
            ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
            views.map { it.id }.toIntArray(),
            weights, style
        )
    }

    onChainCreated(this)
}

// get views from group, where the parent of the group is the ConstraintLayout to search within
fun Group.getViews(): List<View> = parent.run {
    // If the group's parent is not a ConstraintLayout, the as? cast gives null and the result is
    // empty.
    val constraintLayout = this as? ConstraintLayout
    // Ids with no matching view are dropped, so the list can be shorter than referencedIds.
    referencedIds.toList().mapNotNull { id -> constraintLayout?.findViewById<View>(id) }
}

fun Group.handleClicks(block: () -> Unit) {
    // Each view gets its own listener that calls block, replacing any earlier click listener on
    // it.
    getViews().forEach { v -> v.setOnClickListener { block() } }
}
