/*
 * This view draws a list of bars as horizontal bars, one per equal vertical slot. onDraw first
 * lays out each bar's rectangle inside a plot area that starts yAxisWidth from the left and keeps
 * a fraction of the width free on the right. It then draws axis labels left of each bar and values
 * right of it. The label passes read the barRectF just computed, so drawRects must run before
 * them. Each bar's fill color comes from its paintSelection callback.
 */
package am.planogr.planogram.view.charts

import am.planogr.corelib.extensions.color
import am.planogr.planogram.fonts.FontHelper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import com.talsalio.ui.forLetterSpacing
import com.talsalio.ui.px
import com.talsalio.ui.sp

class HorizontalBarChart(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * This pixel strip on the left is reserved for the axis labels.
     */
    var yAxisWidth = 50f.px

    var yAxisLabelEndMargin = 10f.px

    var barLabelStartMargin = 5f.px

    private var animatingRect = RectF(0f, 0f, 0f, 0f)

    /**
     * The fraction of the view's width kept free on the right for value text. At 0.2 and a 400 px
     * width, the plot area ends at x 320.
     */
    private var animatingEndMultiplier = ANIMATE_TO_END_MULTIPLIER

    private val yAxisTextRect = Rect()

    private val yAxisTextPaint = TextPaint()

    private val barValueTextPaint = TextPaint()

    private val barDrawPaint = Paint()

    private val bars = mutableListOf<Bar>()

    init {
        setWillNotDraw(false)

        yAxisTextPaint.typeface = FontHelper.instance.franklinGothicMedium()
        yAxisTextPaint.textSize = 11.sp.toFloat()
        yAxisTextPaint.letterSpacing =
            0.55f.forLetterSpacing(11.sp.toFloat())
        // Right alignment makes the drawn x the end of each label.
        yAxisTextPaint.textAlign = Paint.Align.RIGHT

        barValueTextPaint.typeface = FontHelper.instance.franklinGothicMedium()
        barValueTextPaint.textSize = 11.sp.toFloat()
        barValueTextPaint.letterSpacing =
            0.55f.forLetterSpacing(11.sp.toFloat())
        barValueTextPaint.textAlign = Paint.Align.LEFT

        barDrawPaint.isAntiAlias = true
    }

    fun setData(bars: List<Bar>) {
        this.bars.clear()
        // The list is copied, but the Bar objects are shared, so drawing overwrites the caller's
        // barRectF values.
        this.bars.addAll(bars)
        invalidate()
    }

    companion object {

        const val ANIMATE_TO_END_MULTIPLIER = 0.2F

        const val ANIMATE_TO_START_MULTIPLIER = 0.9F
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // An empty list draws nothing.
        if (!bars.isEmpty()) {
            drawRects(canvas)
            drawYAxis(canvas)
            drawValues(canvas)
        }
    }

    private fun drawRects(canvas: Canvas?) {
        canvas?.run {
            val rect = clipBounds
            animatingRect.set(
                rect.left.toFloat() + yAxisWidth,
                rect.top.toFloat(),
                rect.right - rect.width() * animatingEndMultiplier,
                rect.bottom.toFloat()
            )
            save()
            // Clipping cuts off any bar that would run past the plot area.
            clipRect(animatingRect)

            bars.forEachIndexed { index, bar ->
                bar.barRectF.set(
                    left(bar, animatingRect),
                    top(bar, animatingRect, index),
                    right(bar, animatingRect),
                    bottom(bar, animatingRect, index)
                )
                draw(bar, canvas)
            }
            restore()
        }
    }

    private fun drawYAxis(canvas: Canvas?) {
        bars.forEach { bar ->
            val labelText = bar.axisLabel
            yAxisTextPaint.getTextBounds(labelText, 0, labelText.length, yAxisTextRect)
            yAxisTextPaint.getTextBounds(labelText, 0, labelText.length, yAxisTextRect)
            canvas?.drawText(
                labelText,
                bar.centerTextHorizontallyAtStart,
                bar.centerTextVertically(yAxisTextRect),
                yAxisTextPaint
            )
        }
    }

    private fun drawValues(canvas: Canvas?) {
        bars.forEach { bar ->
            val valueText = bar.formattedValue

            barValueTextPaint.getTextBounds(valueText, 0, valueText.length, yAxisTextRect)
            barValueTextPaint.getTextBounds(valueText, 0, valueText.length, yAxisTextRect)
            if (bar.value == 0.0) {
                canvas?.drawText(
                    valueText,
                    bar.centerTextHorizontallyAtEnd,
                    bar.barRectF.centerY() + yAxisTextRect.height() / 2,
                    barValueTextPaint
                )
            } else {
                canvas?.drawText(
                    valueText,
                    bar.centerTextHorizontallyAtEnd,
                    bar.centerTextVertically(yAxisTextRect),
                    barValueTextPaint
                )
            }
        }
    }

    private fun draw(bar: Bar, canvas: Canvas?) {
        canvas?.run {
            save()
            drawRect(bar.barRectF, bar.drawPaint)
            restore()
        }
    }

    private val Bar.drawPaint: Paint
        get() = Paint().also {
            it.set(barDrawPaint)
            // The selector gets this bar and the full list, so it can compare the bar with the
            // others.
            val selectedColor = paintSelection.invoke(this@drawPaint, this@HorizontalBarChart.bars)
            it.color = context.color(selectedColor)
        }

    private fun top(bar: Bar, rect: RectF, position: Int): Float {
        // A bar fills the lower spacing fraction of its slot. With a plot height of 300, 3 bars
        // and spacing 0.5, the slot height is 301/3 ≈ 100.3, so bar 0 spans y ≈ 50.2 to 100.3.
        return bottom(bar, rect, position) - height(bar, rect) * bar.spacing
    }

    private fun bottom(bar: Bar, rect: RectF, position: Int): Float =
        height(bar, rect) * position + height(bar, rect)

    private fun left(bar: Bar, rect: RectF): Float = rect.left

    private fun right(bar: Bar, rect: RectF): Float {
        // The bar grows with scaleFactor, minus a 5×margin offset. With a margin of 10, width 300
        // and scale 0.5, the bar is 100 wide. With scale 0, the floor leaves a 2.px stub.
        return (left(bar, rect) + (rect.width() * bar.scaleFactor).coerceAtLeast(
            (barLabelStartMargin * 5f).toDouble() + 2.px
        ) - barLabelStartMargin * 5f).toFloat()
    }

    private fun height(bar: Bar, rect: RectF): Float {
        // The slot height includes 2×spacing extra, shared across all bars.
        return (rect.height() + bar.spacing * 2) / bars.size
    }

    private val Bar.centerTextHorizontallyAtEnd: Float
        get() = barRectF.right + 1.5f * barLabelStartMargin

    private val Bar.centerTextHorizontallyAtStart: Float
        get() = barRectF.left - 1.5f * yAxisLabelEndMargin

    private fun Bar.centerTextVertically(textBoundRect: Rect): Float {
        // Putting the baseline half the text height below the bar's centre roughly centres the
        // text on the bar.
        return barRectF.centerY() + textBoundRect.height() / 2
    }

}
