/*
 * An ImageSpan whose draw centres the drawable on the middle of the text rather than on the
 * baseline; draw does not use the vertical alignment.
 */
package am.planogr.planogram.view.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An image span whose drawable sits centred on the line's text instead of on its baseline.
 */
class CenteredImageSpan(drawable: Drawable, verticalAlignment: Int) : ImageSpan(drawable, verticalAlignment) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val image = drawable
        val metrics = paint.fontMetricsInt
        // ascent is negative, so y + (descent + ascent) / 2 is the text's middle. Example:
        // baseline 100, ascent -40 and descent 10 give 85, so a 20 px image starts at 75.
        val transY = y + (metrics.descent + metrics.ascent) / 2 - image.bounds.height() / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        image.draw(canvas)
        canvas.restore()
    }
}
