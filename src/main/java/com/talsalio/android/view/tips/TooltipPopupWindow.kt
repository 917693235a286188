/*
 * Builds the tip's content each time show is called, works out where it fits around the anchor on
 * the screen, and draws an arrow on the content's edge facing the anchor. The side finally chosen,
 * which may differ from the requested gravity, decides both the placement and which edge carries
 * the arrow. Margins must be set before show, because show reads them.
 */
package com.talsalio.android.view.tips

import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import com.talsalio.ui.px
import kotlin.math.roundToInt

/**
 * Popup that shows a tip next to [anchor], on the side [Styler.gravity] asks for (or the opposite
 * one when there is no room), with an arrow pointing at the anchor.
 */
class TooltipPopupWindow(
    private val context: Context,
    private val anchor: View,
    private val styler: Styler
) : PopupWindow(context) {

    data class Styler(
        val message: CharSequence,
        val ctaLabel: String? = null,
        val ctaOnClick: (() -> Unit)? = null,
        val gravity: Int = Gravity.TOP,
        val maxWidth: Int
    )

    data class ThemeAttributes(val popupElevation: Float) {
        companion object {
            fun from(context: Context): ThemeAttributes {
                // The array holds only the popupElevation attribute, so index 0 is that value; 8
                // px is used when the theme does not set it.
                val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.popupElevation))
                val elevation = attrs.getDimension(0, 8.px.toFloat())
                // A TypedArray must be recycled once read.
                attrs.recycle()
                return ThemeAttributes(elevation)
            }
        }
    }

    /** Where the popup goes, and the side of the anchor it ended up on. */
    data class Offset(val point: PointF, val gravity: Int)

    /**
     * Zero on every side until setMargins is called.
     */
    private val margins = Rect()

    /**
     * Not focusable, so the window beneath keeps key input; the transparent background leaves only
     * the content's own drawn shape visible.
     */
    init {
        isOutsideTouchable = true
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        margins.set(left, top, right, bottom)
    }

    fun show() {
        val themeAttrs = ThemeAttributes.from(context)
        // The call-to-action runs its callback and then closes the tip.
        val content = generateTipContent(context, themeAttrs, styler) {
            styler.ctaOnClick?.invoke()
            dismiss()
        }
        content.setOnClickListener { dismiss() }
        val displayMetrics = context.resources.displayMetrics
        // The whole display, from which the position is computed and then clamped.
        val metrics = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        val offset = content.calculateOffset(metrics, anchor, margins, styler.gravity)

        contentView = content
        // The width is capped at the styler's maxWidth, even when the measured content is wider.
        width = minOf(content.measuredWidth, styler.maxWidth)
        height = content.measuredHeight
        elevation = themeAttrs.popupElevation

        val arrowOffset = determineArrowOffset(metrics, offset.point, anchor, offset.gravity)
        content.updateBackground(themeAttrs.popupElevation) { shape ->
            when (offset.gravity) {
                // Each side gets the arrow on its edge facing the anchor; a gravity other than
                // these four draws no arrow.
                Gravity.TOP -> shape.setBottomEdge(generateTriangleEdge(-arrowOffset))
                Gravity.BOTTOM -> shape.setTopEdge(generateTriangleEdge(arrowOffset))
                Gravity.START -> shape.setRightEdge(generateTriangleEdge(arrowOffset))
                Gravity.END -> shape.setLeftEdge(generateTriangleEdge(-arrowOffset))
            }
        }

        // x is kept within 0 and the screen width minus the popup width, with that bound at least
        // 0 so the range never inverts for a popup wider than the screen. Example: screen 1080,
        // width 400, x 900 becomes 680.
        showAtLocation(
            anchor,
            Gravity.NO_GRAVITY,
            offset.point.x.roundToInt().coerceIn(0, (metrics.width() - width).coerceAtLeast(0)),
            offset.point.y.roundToInt().coerceAtLeast(0)
        )
    }
}
