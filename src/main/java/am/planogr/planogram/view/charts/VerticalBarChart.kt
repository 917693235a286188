/*
 * Draws a row of vertical bars with a label under each and a value above, and reports which bar a
 * finger slides onto. onDraw first computes each bar's rectangle into its barRectF, then draws
 * axis labels and values from those rectangles, so drawRects must run before the text passes. The
 * touch handler hit-tests against the rectangles from the last draw, calls onIndexDrag and
 * vibrates briefly when the touched bar changes.
 */
package am.planogr.planogram.view.charts

import am.planogr.corelib.extensions.color
import am.planogr.planogram.fonts.FontHelper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.talsalio.ui.forLetterSpacing
import com.talsalio.ui.px
import com.talsalio.ui.sp

import kotlin.math.roundToInt

class VerticalBarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), View.OnTouchListener {

    companion object {
        const val ANIMATE_TO_TOP_MULTIPLIER = 0.2f
        const val ANIMATE_TO_BOTTOM_MULTIPLIER = 0.9f
    }

    /**
     * Space kept at the bottom for the x-axis labels; the bar area ends this far above the clip
     * bottom.
     */
    private val xAxisHeight = 14.px
    private val xAxisLabelTopMargin = 5.86f.px

    private var animatingRect = RectF(0f, 0f, 0f, 0f)
    private var animatingTopMultiplier = ANIMATE_TO_TOP_MULTIPLIER

    private val xAxisTextRect = Rect()
    private val xAxisTextPaint = TextPaint()
    private val barValueTextPaint = TextPaint()
    private val barDrawPaint = Paint()

    private val bars = mutableListOf<Bar>()

    private var selectedIndex = 0

    private val vibrator: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    /**
     * Bar under the finger during the current touch, or -1 for none; it limits callbacks to one
     * per change of bar.
     */
    private var touchedBarIndex = -1

    var onBarIndexListener = SimpleOnBarIndexListener()

    init {
        setWillNotDraw(false)

        xAxisTextPaint.typeface = FontHelper.instance.franklinGothicMedium()
        xAxisTextPaint.textSize = 11.sp
        xAxisTextPaint.letterSpacing = 0.55f.forLetterSpacing(11.sp)

        barValueTextPaint.typeface = FontHelper.instance.franklinGothicMedium()
        barValueTextPaint.textSize = 11.sp
        barValueTextPaint.letterSpacing = 0.55f.forLetterSpacing(11.sp)

        barDrawPaint.isAntiAlias = true

        setOnTouchListener(this)
    }

    fun setData(bars: List<Bar>) {
        this.bars.clear()
        this.bars.addAll(bars)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (bars.isEmpty() || selectedIndex > bars.lastIndex) {
            return
        }

        drawRects(canvas)
        drawXAxis(canvas)
        drawValues(canvas)
    }

    private fun drawRects(canvas: Canvas?) {
        canvas?.let {
            // The top fraction of the height is left for value labels: with clip bounds 0 to 300
            // and an axis height of 14, bars span 60 to 286 vertically.
            canvas.clipBounds.let {
                animatingRect.set(
                    it.left.toFloat(),
                    it.top.toFloat() + (it.bottom.toFloat() * animatingTopMultiplier),
                    it.right.toFloat(),
                    it.bottom.toFloat() - xAxisHeight
                )
            }

            canvas.save()
            canvas.clipRect(animatingRect)

            // Each rectangle is stored on its bar so the text passes and touch handling can reuse
            // it.
            bars.forEachIndexed { index, bar ->
                bar.barRectF.set(
                    left( bar, animatingRect, index),
                    top(bar, animatingRect),
                    right(bar, animatingRect, index),
                    bottom(bar, animatingRect)
                )

                draw(bar, canvas)
            }
            canvas.restore()
        }
    }

    private fun drawXAxis(canvas: Canvas?) {
        bars.forEach {
            val text = it.axisLabel

            xAxisTextPaint.getTextBounds(text, 0, text.length, xAxisTextRect)
            xAxisTextPaint.getTextBounds(text, 0, text.length, xAxisTextRect)

            // drawText takes a baseline, so the label's baseline sits 1.5 margins plus half the
            // text height below the bar bottom.
            canvas?.drawText(
                text,
                centerTextHorizontal(it, xAxisTextRect),
                centerTextVerticallyBelow(it, xAxisTextRect),
                xAxisTextPaint
            )
        }
    }

    private fun drawValues(canvas: Canvas?) {
        bars.forEach {
            val value = it.formattedValue

            barValueTextPaint.getTextBounds(value, 0, value.length, xAxisTextRect)
            barValueTextPaint.getTextBounds(value, 0, value.length, xAxisTextRect)

            // A zero value has no bar height, so its label sits just inside the bottom edge
            // instead of above the top.
            if (it.value == 0.0) {
                canvas?.drawText(
                    value,
                    centerTextHorizontal(it, xAxisTextRect),
                    it.barRectF.bottom - (xAxisTextRect.height() / 2),
                    barValueTextPaint
                )
            } else {
                canvas?.drawText(
                    value,
                    centerTextHorizontal(it, xAxisTextRect),
                    centerTextVerticallyAbove(it, xAxisTextRect),
                    barValueTextPaint
                )
            }
        }
    }

    private fun draw(bar: Bar, canvas: Canvas?) {
        canvas?.let {
            it.save()
            it.drawRect(bar.barRectF, drawPaint(bar))
            it.restore()
        }
    }

    /**
     * A new Paint per bar copies barDrawPaint so the per-bar color does not change the shared
     * paint; the Int from paintSelection goes through context.color.
     */
    private fun drawPaint(bar: Bar): Paint {
        return Paint().also {
            it.set(barDrawPaint)

            val selectedPaintLevel = bar.paintSelection(bar, bars)
            it.color = context.color(selectedPaintLevel)
        }
    }

    /**
     * Bar height is the area height times scaleFactor: an area 200 high with scaleFactor 0.5 puts
     * the top 100 above the bottom.
     */
    private fun top(bar: Bar, rect: RectF): Float {
        return (bottom(bar, rect) - rect.height() * bar.scaleFactor).toFloat()
    }

    private fun bottom(bar: Bar, rect: RectF): Float {
        return rect.bottom
    }

    /**
     * A bar starts spacing times one column width before its right edge; with 4 bars, area width
     * 401 and spacing 0.5, the column width is 100 and index 1 spans 150 to 200.
     */
    private fun left(bar: Bar, rect: RectF, position: Int): Float {
        return (right(bar, rect, position) - (width(bar, rect) * bar.spacing))
    }

    /**
     * Columns are counted from x 0 rather than from the area's left, so bar i ends at i + 1 column
     * widths.
     */
    private fun right(bar: Bar, rect: RectF, position: Int): Float {
        return (width(bar, rect) * position) + width(bar, rect)
    }

    private fun width(bar: Bar, rect: RectF): Float {
        return (rect.width() - (bar.spacing * 2)) / bars.size
    }

    /**
     * Down and move events fall through to the hit test below; up clears the touched bar so the
     * next touch reports even the same bar again; other actions are not consumed.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
            }
            MotionEvent.ACTION_MOVE -> {
            }
            MotionEvent.ACTION_UP -> {
                touchedBarIndex = -1
                return true
            }
            else -> {
                return false
            }
        }

        // Report and vibrate once each time the touch moves onto a different bar
        if (bars.isNotEmpty()) {
            bars.forEachIndexed { index, bar ->
                if (event.x > bar.barRectF.left && event.x < bar.barRectF.right) {
                    if (touchedBarIndex != index) {
                        touchedBarIndex = index
                        onBarIndexListener.onIndexDrag(index)

                        // One-shot vibration of 1 millisecond at amplitude 25 out of 255.
                        val effect = VibrationEffect.createOneShot(
                            1,
                            25
                        )
                        vibrator.vibrate(effect)
                    }
                }
            }
        }

        return true
    }

    private fun centerTextHorizontal(bar: Bar, textBoundRect: Rect): Float {
        return (bar.barRectF.centerX() - (textBoundRect.width() / 2))
    }

    private fun centerTextVerticallyBelow(bar: Bar, textBoundRect: Rect): Float {
        return (bar.barRectF.bottom + (xAxisLabelTopMargin * 1.5f) + (textBoundRect.height() / 2))
    }

    /**
     * Mirrors the below placement: the baseline sits 1.5 margins plus half the text height above
     * the bar top.
     */
    private fun centerTextVerticallyAbove(bar: Bar, textBoundRect: Rect): Float {
        return (bar.barRectF.top - (xAxisLabelTopMargin * 1.5f) - (textBoundRect.height() / 2))
    }

    private fun alphaInt(alpha: Float): Int {
        return (alpha * 255).roundToInt()
    }
}
