/*
 * Image span that pads its drawable horizontally: getSize reserves the spacing on both sides, and
 * draw offsets the image by one spacing so it sits centred in the widened slot.
 */
package com.talsalio.android.view.chips.models

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import com.talsalio.ui.px

class ChipSpan(drawable: Drawable) : ImageSpan(drawable) {
    var verticalSpacing: Int = CHIP_DEFAULT_SPACING
    var horizontalSpacing: Int = CHIP_DEFAULT_SPACING

    override fun getSize(
            paint: Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
    ): Int {
        // For a drawable 100 pixels wide and a spacing of 4, the span reserves 108 pixels.
        return super.getSize(paint, text, start, end, fm) + horizontalSpacing * 2
    }

    override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int, x: Float,
            top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // Shifting by only one spacing leaves the other spacing on the right.
        super.draw(canvas, text, start, end, x + horizontalSpacing, top, y, bottom, paint)
    }

    companion object{
        val CHIP_DEFAULT_SPACING = 2.px
        val CHIP_SPAN_EDITABLE = false
        val CHIP_SPAN_REMOVABLE = false
        val CHIP_DEFAULT_HEIGHT = 24.px
    }
}
