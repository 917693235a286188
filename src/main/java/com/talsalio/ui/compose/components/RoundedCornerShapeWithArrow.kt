/*
 * Builds a Compose shape outline that is a rectangle with per-corner rounding, plus an optional
 * triangular arrow on one side. createOutline first adds the rounded rectangle (or a plain one
 * when no corner is rounded) to a single path, then appends a closed triangle on the side chosen
 * by arrowSide. The triangle is centred at offset times that side's length and reaches arrowSize
 * pixels outward, or inward when inside is set. copy keeps the arrow settings, so corner changes
 * made through CornerBasedShape keep the arrow.
 */
package com.talsalio.ui.compose.components

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

/**
 * arrowSize is both the half-width of the triangle's base and its height, in pixels; offset is a
 * fraction of the side's length, where 0.5 means the middle.
 */
class RoundedCornerShapeWithArrow(
    topStart: CornerSize,
    topEnd: CornerSize,
    bottomEnd: CornerSize,
    bottomStart: CornerSize,
    private val arrowSize: Int,
    private val offset: Float = 0.5f,
    private val inside: Boolean = false,
    private val arrowSide: ArrowSide = ArrowSide.Unknown
) : CornerBasedShape(topStart, topEnd, bottomEnd, bottomStart) {

    override fun createOutline(
        size: Size,
        topStart: Float,
        topEnd: Float,
        bottomEnd: Float,
        bottomStart: Float,
        layoutDirection: LayoutDirection
    ): Outline {
        // Corner sizes arrive here already resolved to pixels; a zero sum selects the plain
        // rectangle below.
        val isZero = topStart + topEnd + bottomEnd + bottomStart == 0.0f
        val path = Path()

        if (!isZero) {
            // RoundRect takes physical left and right corners, so start and end swap under Rtl;
            // for example, in Rtl, topLeft takes topEnd.
            path.addRoundRect(
                RoundRect(
                    size.toRect(),
                    topLeft = CornerRadius(if (layoutDirection == LayoutDirection.Ltr) topStart else topEnd),
                    topRight = CornerRadius(if (layoutDirection == LayoutDirection.Ltr) topEnd else topStart),
                    bottomRight = CornerRadius(if (layoutDirection == LayoutDirection.Ltr) bottomEnd else bottomStart),
                    bottomLeft = CornerRadius(if (layoutDirection == LayoutDirection.Ltr) bottomStart else bottomEnd)
                )
            )
        } else {
            path.addRect(size.toRect())
        }

        // Triangle centred at `offset` along the chosen side, pointing outwards or inwards
        when (arrowSide) {
            ArrowSide.Top -> {
                // Example: with width 200, offset 0.5 and arrowSize 10, the base runs from x 90 to
                // x 110 on y 0, and the tip sits at y -10, above the bounds, or at y 10 when
                // inside.
                val arrowStart = size.width * offset
                path.moveTo(arrowStart - arrowSize, 0f)
                path.lineTo(arrowStart, if (inside) arrowSize.toFloat() else -arrowSize.toFloat())
                path.lineTo(arrowStart + arrowSize, 0f)
                // Going back to the first point closes the triangle within the same path.
                path.lineTo(arrowStart - arrowSize, 0f)
            }

            // Mirrors Top on the bottom edge, so the tip sign flips: outward means below
            // size.height.
            ArrowSide.Bottom -> {
                val arrowStart = size.width * offset
                path.moveTo(arrowStart - arrowSize, size.height)
                path.lineTo(
                    arrowStart,
                    size.height + if (inside) -arrowSize.toFloat() else arrowSize.toFloat()
                )
                path.lineTo(arrowStart + arrowSize, size.height)
                path.lineTo(arrowStart - arrowSize, size.height)
            }

            ArrowSide.Start -> {
                // Start and End measure offset along the height and put the base on the left or
                // right edge.
                val arrowStart = size.height * offset
                path.moveTo(0f, arrowStart - arrowSize)
                path.lineTo(if (inside) arrowSize.toFloat() else -arrowSize.toFloat(), arrowStart)
                path.lineTo(0f, arrowStart + arrowSize)
                path.lineTo(0f, arrowStart - arrowSize)
            }

            ArrowSide.End -> {
                // Outward here means beyond size.width, to the right.
                val arrowStart = size.height * offset
                path.moveTo(size.width, arrowStart - arrowSize)
                path.lineTo(
                    size.width + if (inside) -arrowSize.toFloat() else arrowSize.toFloat(),
                    arrowStart
                )
                path.lineTo(size.width, arrowStart + arrowSize)
                path.lineTo(size.width, arrowStart - arrowSize)
            }
            // Only the rectangle is drawn.
            ArrowSide.Unknown -> {}
        }

        return Outline.Generic(path)
    }

    /**
     * The arrow parameters carry over unchanged, so resizing corners keeps the same arrow.
     */
    override fun copy(
        topStart: CornerSize,
        topEnd: CornerSize,
        bottomEnd: CornerSize,
        bottomStart: CornerSize
    ) = RoundedCornerShapeWithArrow(
        topStart, topEnd, bottomEnd, bottomStart, arrowSize, offset, inside, arrowSide
    )

    override fun toString(): String {
        return "RoundedCornerShape(" +
                "topStart = $topStart, " +
                "topEnd = $topEnd, " +
                "bottomEnd = $bottomEnd, " +
                "bottomStart = $bottomStart)"
    }

    /**
     * Two shapes are equal only when all four corners and all four arrow settings match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoundedCornerShapeWithArrow) return false

        if (topStart != other.topStart) return false
        if (topEnd != other.topEnd) return false
        if (bottomEnd != other.bottomEnd) return false
        if (bottomStart != other.bottomStart) return false
        if (arrowSize != other.arrowSize) return false
        if (offset != other.offset) return false
        if (inside != other.inside) return false
        if (arrowSide != other.arrowSide) return false

        return true
    }

    /**
     * The hash uses only the corner sizes; shapes that differ only in their arrow share a hash,
     * which still agrees with equals.
     */
    override fun hashCode(): Int {
        var result = topStart.hashCode()
        result = 31 * result + topEnd.hashCode()
        result = 31 * result + bottomEnd.hashCode()
        result = 31 * result + bottomStart.hashCode()
        return result
    }
}
