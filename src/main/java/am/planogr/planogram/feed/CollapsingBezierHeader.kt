/*
 * Draws a MotionLayout header as a filled rectangle with a filled curve from BEZIER_PATH_DATA on
 * top of it, and the curve is reshaped by how far the view has collapsed. Colors come from styled
 * attributes. On every draw they pass through replaceable overlay functions, so the elevation
 * overlay follows the current elevation. The first draw records the starting height, and each
 * later draw measures the current height against it and endY.
 */
package am.planogr.planogram.feed

import am.planogr.planogram.R
import am.planogr.planogram.utils.extensions.getColorFromAttr
import am.planogr.planogram.utils.extensions.toPath

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet

import androidx.constraintlayout.motion.widget.MotionLayout

import com.google.android.material.elevation.ElevationOverlayProvider
import com.talsalio.ui.px

class CollapsingBezierHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    /**
     * This is set on the first draw whose height is non-negative. While it stays at or below zero,
     * the next draw captures it again.
     */
    private var initialHeight = 0f
    private var initialY = 0f
    /**
     * -1 means no endHeight attribute was given, and the first draw then sets it to the starting
     * height.
     */
    private var endY = -1f

    var bezierForegroundColor: Int = Color.WHITE
        set(value) {
            field = value
            pathPaint.color = field
        }

    var bezierBackgroundColor: Int = Color.WHITE
        set(value) {
            field = value
            backgroundPaint.color = field
        }

    private val backgroundPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
    }

    private val pathPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
    }

    private val dotPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeWidth = 6.px.toFloat()
        color = 0xFFFF00FF.toInt()
    }

    private val bounds = Rect()

    private val elevationProvider = ElevationOverlayProvider(context)

    /**
     * This runs after the paints are initialized because the color setters below write into them.
     */
    init {
        // A ViewGroup skips onDraw by default, and without this the header would paint nothing of
        // its own.
        setWillNotDraw(false)

        val styleArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BezierHeader,
            0, 0
        )

        bezierBackgroundColor =
            styleArray.getColor(
                R.styleable.BezierHeader_bezierBackgroundColor,
                context.getColorFromAttr(android.R.attr.colorPrimary)
            )
        bezierForegroundColor =
            styleArray.getColor(
                R.styleable.BezierHeader_bezierForegroundColor,
                context.getColorFromAttr(android.R.attr.colorPrimary)
            )
        endY = styleArray.getDimension(R.styleable.BezierHeader_endHeight, -1f)
        styleArray.recycle()
    }

    /**
     * Maps the raw background color, the provider and the view's elevation to the color actually
     * painted. By default it composites the elevation overlay.
     */
    private var backgroundPaintOverlay: (color: Int, provider: ElevationOverlayProvider, elevation: Float) -> Int =
        { paint, provider, elevation ->
            provider.compositeOverlayIfNeeded(paint, elevation)
        }

    private var pathPaintOverlay: (color: Int, provider: ElevationOverlayProvider, elevation: Float) -> Int =
        { paint, provider, elevation ->
            provider.compositeOverlayIfNeeded(paint, elevation)
        }

    /**
     * Each default is the lambda in place at call time, so passing only one argument leaves the
     * other unchanged.
     */
    fun elevationOverlayProvisioning(
        background: (Int, ElevationOverlayProvider, Float) -> Int = backgroundPaintOverlay,
        foreground: (Int, ElevationOverlayProvider, Float) -> Int = pathPaintOverlay
    ) {
        backgroundPaintOverlay = background
        pathPaintOverlay = foreground
    }

    private fun drawBackground(canvas: Canvas, rect: Rect) {
        // The color is recomputed from the raw color on every draw, so overlays never stack and
        // they track elevation changes.
        backgroundPaint.color = backgroundPaintOverlay(
            bezierBackgroundColor,
            elevationProvider,
            elevation
        )
        canvas.drawRect(rect, backgroundPaint)
    }

    private fun drawBezierCurve(canvas: Canvas, rect: Rect) {
        // Example without endHeight: a first height of 400 gives initialY 400, initialHeight 401
        // and endY 400.
        if (initialHeight <= 0 && rect.height() >= 0) {
            initialY = rect.height().toFloat()
            initialHeight = initialY - endY
            if (endY == -1f) {
                endY = initialY
            }
        }

        // Collapse progress from the starting height down to endY, e.g. endY 100, initialY 400,
        // current height 250 gives (250 - 100) / (400 - 100) = 0.5. Without an endHeight endY
        // equals initialY, leaving no range to collapse through, so progress stays at 1.
        val percentage = if (initialY == endY) 1f else (rect.height().toFloat() - endY) / (initialY - endY)

        val path =
            BEZIER_PATH_DATA.toPath(
                rect,
                percentage,
                375f, // width
                147f, //height
                rect.centerY().toFloat(),
                endY
            )
        // These lines run from the curve's end to the bottom-left and bottom-right corners. close
        // then joins back to the contour's start, so the fill covers everything under the curve.
        path.lineTo(0F, rect.height().toFloat())
        path.lineTo(rect.width().toFloat(), rect.height().toFloat())
        path.close()
        pathPaint.color = pathPaintOverlay(bezierForegroundColor, elevationProvider, elevation)
        canvas.drawPath(path, pathPaint)
    }

    /**
     * The background is drawn first and the curve on top of it. Child views are drawn later in
     * dispatchDraw, so they sit above both.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.getClipBounds(bounds)
        drawBackground(canvas, bounds)
        drawBezierCurve(canvas, bounds)
    }

    override fun isInEditMode(): Boolean {
        return true
    }

    companion object {
        const val BEZIER_PATH_DATA =
            "M 375.816,38.0895 C 354.489,41.6363 331.002,42.1247 308.991,39.6776 C 257.185,33.9179 231.001,8.82864 181.449,2.66881 C 156.027,-0.491406 129.013,2.99971 105.398,8.70241 C 67.4595,17.8642 34.7181,33.1197 0.816162,47"
    }

}
