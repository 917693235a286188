/*
 * Draws a pie whose arcs are sized by each slice's percentage of a full turn. setData replaces the
 * slices and requests a redraw. onDraw lays the arcs end to end inside the clip bounds, and draw
 * hands each sweep back to drawRects through a callback so the next arc starts where the last one
 * ended. Each slice picks its color by calling its paintSelection with itself and the full slice
 * list.
 */
package am.planogr.planogram.view.charts

import am.planogr.corelib.extensions.color

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class PieChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    companion object {
        const val ANIMATE_TO_TOP_MULTIPLIER = 0.2f
        const val ANIMATE_TO_BOTTOM_MULTIPLIER = 0.9f
    }

    private val sliceDrawPaint = Paint()
    private val slices = mutableListOf<Slice>()

    private var animatingRect = RectF(0f, 0f, 0f, 0f)
    private var animatingTopMultiplier = ANIMATE_TO_TOP_MULTIPLIER

    init {
        setWillNotDraw(false)

        sliceDrawPaint.isAntiAlias = true
    }

    fun setData(slices: List<Slice>) {
        this.slices.clear()
        this.slices.addAll(slices)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (slices.isEmpty()) {
            return
        }

        drawRects(canvas)
    }

    private fun drawRects(canvas: Canvas?) {
        canvas?.let {
            // The arc oval is the whole clip rectangle, so a view that is not square draws an
            // ellipse rather than a circle.
            canvas.clipBounds.let {
                animatingRect.set(
                    it.left.toFloat(),
                    it.top.toFloat(),
                    it.right.toFloat(),
                    it.bottom.toFloat()
                )
            }

            canvas.save()
            canvas.clipRect(animatingRect)

            // Angles start at 0, the three o'clock position, and grow clockwise; with percentages
            // 0.25 and 0.75 the arcs cover 0 to 90 and 90 to 360 degrees.
            var startAngle = 0f

            slices.forEach {
                canvas?.let { it1 ->
                    draw(it, it1, startAngle) { newAngle ->
                        startAngle+=newAngle
                    }
                }
            }
            canvas.restore()
        }
    }

    private fun draw(slice: Slice, canvas: Canvas?, startAngle: Float, angleUpdate: (Float) -> Unit) {
        canvas?.let {
            it.save()
            val sweepAngle = slice.angle()
            it.drawArc(animatingRect, startAngle, sweepAngle,true, drawPaint(slice))
            angleUpdate(sweepAngle)
            it.restore()
        }
    }

    /**
     * A fresh Paint per slice copies the shared antialiasing setting, so setting the color here
     * leaves sliceDrawPaint unchanged.
     */
    private fun drawPaint(slice: Slice): Paint {
        return Paint().also {
            it.set(sliceDrawPaint)

            val selectedPaintLevel = slice.paintSelection(slice, slices)
            it.color = context.color(selectedPaintLevel)
        }
    }
}
