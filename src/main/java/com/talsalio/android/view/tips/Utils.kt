/*
 * Helpers that position a tooltip beside its anchor, work out how far its arrow must shift when
 * the popup meets a bounds edge, and build a Material background with a triangular arrow.
 * calculateOffset measures the view and places it on the requested side of the anchor's bounding
 * box. It switches to the opposite side when the requested one lacks room. elevatedSurface and
 * updateBackground build the drawable, and generateTriangleEdge supplies an arrow edge shifted by
 * a given amount.
 */
package com.talsalio.android.view.tips

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PointF
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import com.google.android.material.color.MaterialColors
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapePath
import com.google.android.material.shape.TriangleEdgeTreatment
import com.talsalio.ui.boundingBox
import com.talsalio.ui.center
import com.talsalio.ui.px
import com.talsalio.ui.transform
import kotlin.math.roundToInt

@Suppress("UNUSED")
fun View.calculateOffset(
    metrics: Rect,
    anchorView: View,
    margins: Rect,
    requestedGravity: Int
): TooltipPopupWindow.Offset {
    val offset = PointF()

    // Measures at exactly 60% of the bounds width with unconstrained height, e.g. 1000 px bounds
    // give a 600 px wide view.
    val desiredWidth = ((metrics.width() * 0.6).roundToInt())
    measure(
        View.MeasureSpec.makeMeasureSpec(desiredWidth, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val anchorBounds: Rect = anchorView.boundingBox
    val anchorCenter = anchorBounds.center()

    when (requestedGravity) {
        Gravity.TOP -> {
            // TOP falls back to BOTTOM when the popup would cross y = 0. BOTTOM returns to TOP
            // only when TOP fits, so the recursion ends.
            if (anchorBounds.top - measuredHeight < 0f) return calculateOffset(
                metrics,
                anchorView,
                margins,
                Gravity.BOTTOM
            )
            offset.x = anchorCenter.x - measuredWidth / 2f
            offset.y = anchorBounds.top - measuredHeight.toFloat()
        }

        Gravity.BOTTOM -> {
            if (anchorBounds.bottom + measuredHeight > metrics.height() && anchorBounds.top - measuredHeight >= 0f) return calculateOffset(
                metrics,
                anchorView,
                margins,
                Gravity.TOP
            )
            offset.x = anchorCenter.x - measuredWidth / 2f
            offset.y = anchorBounds.bottom.toFloat()
        }

        Gravity.END -> {
            if (anchorBounds.right + measuredWidth > metrics.width() && anchorBounds.left - measuredWidth >= 0f) return calculateOffset(
                metrics,
                anchorView,
                margins,
                Gravity.START
            )
            offset.x = anchorBounds.right.toFloat()
            offset.y = anchorCenter.y - measuredHeight / 2f
        }

        Gravity.START -> {
            // START mirrors TOP: it falls back to END whenever it would cross x = 0, and END
            // returns only when START fits.
            if (anchorBounds.left - measuredWidth < 0f) return calculateOffset(
                metrics,
                anchorView,
                margins,
                Gravity.END
            )
            offset.x = anchorBounds.left - measuredWidth.toFloat()
            offset.y = anchorCenter.y - measuredHeight / 2
        }

        Gravity.CENTER -> {
            offset.x = anchorCenter.x - measuredWidth / 2f
            offset.y = anchorCenter.y - measuredHeight / 2f
        }

        else -> throw IllegalArgumentException("Gravity must have be CENTER, START, END, TOP or BOTTOM.")
    }

    // Each recursive call builds its own Offset, so the gravity returned is the one actually used.
    return TooltipPopupWindow.Offset(offset.withoutMargins(margins), requestedGravity)
}

/**
 * Integer halves: margins of 8 left and 8 right move x by 8, while 3 and 0 move it by 1.
 */
private fun PointF.withoutMargins(margins: Rect): PointF {
    // Subtract half of the combined margins on each axis
    val horizontalMargin = (margins.left + margins.right) / 2
    val verticalMargin = (margins.top + margins.bottom) / 2
    return PointF(x - horizontalMargin, y - verticalMargin)
}

fun PopupWindow.determineArrowOffset(
    metrics: Rect,
    offset: PointF,
    anchorView: View,
    gravity: Int
): Float {
    // Returns 0 when the popup sits inside the bounds on the relevant axis, and for gravities
    // other than the four sides. Otherwise the terms reduce to the anchor center minus the popup
    // center clamped to that edge. E.g. a 400 px popup in 1000 px bounds: offset.x < 0 gives
    // anchor.x - 200, so an anchor at x = 100 gives -100. A right overflow gives anchor.x - 800,
    // so x = 950 gives 150.
    return when (gravity) {
        Gravity.TOP, Gravity.BOTTOM -> {
            if (offset.x < 0f) {
                anchorView.center.x - (-offset.x + width / 2 + offset.x)
            } else if (offset.x + width - metrics.width() > 0) {
                anchorView.center.x - (offset.x + width / 2 - (offset.x + width - metrics.width()))
            } else
                0f
        }

        Gravity.START, Gravity.END -> {
            if (offset.y < 0f) {
                anchorView.center.y - (-offset.y + height / 2 + offset.y)
            } else if (offset.y + height - metrics.height() > 0f) {
                anchorView.center.y - (offset.y + height / 2 - (offset.y + height - metrics.height()))
            } else
                0f
        }

        else -> 0f
    }
}

/**
 * [size] is applied to both sides
 */
fun generateTriangleEdge(
    offset: Float,
    size: Float = 10.px.toFloat(),
    inside: Boolean = false
) = object :
    TriangleEdgeTreatment(size, inside) {
    // Puts the tip at the edge center plus offset, with half-width and height both size times
    // interpolation. The tip points to negative y unless inside is true, then the path runs on to
    // the edge end.
    override fun getEdgePath(
        length: Float,
        center: Float,
        interpolation: Float,
        shapePath: ShapePath
    ) {
        val it = center + offset
        shapePath.lineTo(it - size * interpolation, 0f)
        shapePath.lineTo(it, (if (inside) size else -size) * interpolation)
        shapePath.lineTo(it + size * interpolation, 0f)
        shapePath.lineTo(length, 0f)
    }
}

@Suppress("UNUSED")
fun View.elevatedSurface(
    context: Context,
    elevation: Float,
    fillColor: Int = MaterialColors.getColor(this, android.R.attr.colorPrimary),
    arrowTransform: ((ShapeAppearanceModel.Builder) -> Unit)? = null
): MaterialShapeDrawable {
    // Fill color, the system app-widget inner corner radius and the optional arrowTransform are
    // applied to a drawable created with elevation overlay support.
    return MaterialShapeDrawable.createWithElevationOverlay(context, elevation).apply {
        this.fillColor = ColorStateList.valueOf(fillColor)
        this.setCornerSize(context.resources.getDimension(android.R.dimen.system_app_widget_inner_radius))
        if (arrowTransform != null) transform(arrowTransform)
    }
}

@Suppress("UNUSED")
fun View.updateBackground(
    elevation: Float,
    fillColor: Int = MaterialColors.getColor(this, android.R.attr.colorPrimary),
    arrowTransform: ((ShapeAppearanceModel.Builder) -> Unit)? = null
) {
    // Each call replaces the view's background with a newly built drawable.
    background = elevatedSurface(context, elevation, fillColor, arrowTransform)
}
