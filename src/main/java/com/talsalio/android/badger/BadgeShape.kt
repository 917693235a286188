package com.talsalio.android.badger

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import kotlin.math.min

/**
 * The outline of a badge: its height is [scale] of the shorter side of the bounds it is drawn in,
 * its width [aspectRatio] times that (at most the bounds' width), placed by [gravity].
 */
abstract class BadgeShape(
    private val scale: Float,
    private val aspectRatio: Float,
    private val gravity: Int
) {

    /**
     * Fills the shape inside [bounds] with [paint] and returns the rectangle it takes.
     */
    fun draw(canvas: Canvas, bounds: Rect, paint: Paint, layoutDirection: Int): Rect {
        val height = (min(bounds.width(), bounds.height()) * scale).toInt()
        val width = min((height * aspectRatio).toInt(), bounds.width())
        val region = Rect()
        Gravity.apply(gravity, width, height, bounds, region, layoutDirection)
        onDraw(canvas, RectF(region), paint)
        return region
    }

    protected abstract fun onDraw(canvas: Canvas, region: RectF, paint: Paint)

    companion object {
        fun circle(size: Float, gravity: Int): BadgeShape = object : BadgeShape(size, 1f, gravity) {
            override fun onDraw(canvas: Canvas, region: RectF, paint: Paint) {
                canvas.drawOval(region, paint)
            }
        }

        /**
         * A rectangle with corners rounded by [radius] pixels.
         */
        fun rect(size: Float, aspectRatio: Float, gravity: Int, radius: Int): BadgeShape =
            object : BadgeShape(size, aspectRatio, gravity) {
                override fun onDraw(canvas: Canvas, region: RectF, paint: Paint) {
                    canvas.drawRoundRect(region, radius.toFloat(), radius.toFloat(), paint)
                }
            }
    }
}
