/*
 * Draws a single line of text as a Drawable and reports a width and height measured from that
 * text, so it can be placed wherever drawables are sized by their intrinsic bounds. Each setter
 * that affects the text pushes its value into one shared, lazily built TextPaint. Where the
 * measurement could change, it also recomputes the cached intrinsic size, and then it calls
 * invalidateSelf so the host redraws. Both measuring and drawing go through the span getter, which
 * wraps the current text in typeface and style spans each time it is read.
 */
package am.planogr.planogram.view

import am.planogr.planogram.utils.extensions.isNotNullOrEmpty
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.StyleSpan
import androidx.annotation.StringRes
import com.talsalio.ui.dp
import com.talsalio.ui.sp
import java.util.Locale
import kotlin.properties.Delegates

@Suppress("ConstantConditionIf", "SpellCheckingInspection")
class TextDrawable() : Drawable() {
    var text: String? = null
        set(value) {
            // Uppercasing uses the device's default locale and is applied once, when the text is
            // assigned.
            field = if (textAllCaps) {
                value?.uppercase(Locale.getDefault())
            } else {
                value
            }

            // The size is recomputed before invalidating, so the redraw or relayout that follows
            // sees the new intrinsic bounds.
            updateIntrinsics()
            invalidateSelf()
        }

    var typeface: Typeface? by Delegates.observable(Typeface.SERIF) { _, _, _ ->
        paint.typeface = styledTypeface()
        updateIntrinsics()
        invalidateSelf()
    }

    var textSize: Float by Delegates.observable(14.sp) { _, _, value ->
        paint.textSize = value
        updateIntrinsics()
        invalidateSelf()
    }

    var textColor: Int by Delegates.observable(Color.BLACK) { _, _, value ->
        paint.color = value
        invalidateSelf()
    }

    var textAllCaps: Boolean by Delegates.observable(true) { _, _, _ ->
        invalidateSelf()
    }


    var bold: Boolean by Delegates.observable(false) { _, _, value ->
        paint.isFakeBoldText = value
        invalidateSelf()
    }

    var italic: Boolean by Delegates.observable(false) { _, _, _ ->
        paint.typeface = styledTypeface()
        updateIntrinsics()
        invalidateSelf()
    }

    private fun styledTypeface(): Typeface =
        Typeface.create(typeface, if (italic) Typeface.ITALIC else Typeface.NORMAL)

    /**
     * The paint is built on first use from the current property values, and later changes reach it
     * through the observers above.
     */
    private val paint: TextPaint by lazy {
        TextPaint().apply {
            color = textColor
            textSize = this@TextDrawable.textSize
            typeface = styledTypeface()
            isAntiAlias = true
            alpha = 0xFF
            style = Paint.Style.FILL_AND_STROKE
            textAlign = Paint.Align.LEFT
        }
    }

    private var _intrinsicWidth: Int = 0
    private var _intrinsicHeight: Int = 0

    // Evaluated once at construction time.
    private val styling: StyleSpan = when {
        this.bold && this.italic -> StyleSpan(Typeface.BOLD_ITALIC)
        this.bold -> StyleSpan(Typeface.BOLD)
        this.italic -> StyleSpan(Typeface.ITALIC)
        else -> StyleSpan(Typeface.NORMAL)
    }

    init {
        _intrinsicWidth = intrinsicWidth
        _intrinsicHeight = intrinsicHeight
    }

    @JvmOverloads
    constructor(text: String, typeface: Typeface? = null) : this() {
        // Setting text and then typeface measures the intrinsics twice. A null typeface goes to
        // Typeface.create, which falls back to the default family.
        this.text = text
        this.typeface = typeface
    }

    @JvmOverloads
    constructor(context: Context, @StringRes textResId: Int, typeface: Typeface? = null) : this(
        context.getString(textResId),
        typeface
    )

    private fun updateIntrinsics() {
        // This rounds the measured advance to the nearest pixel: 37.6 becomes 38.1 and truncates
        // to 38, while 37.4 becomes 37.9 and truncates to 37.
        _intrinsicWidth = paint.measureText(span, 0, span.length).plus(0.5f).toInt()
        // The height is the font's recommended line spacing from getFontMetricsInt, reduced by
        // 1.dp.
        _intrinsicHeight = paint.getFontMetricsInt(null).minus(1.dp)
    }

    private val span: Spannable
        get() {
            val text = text ?: ""
            return SpannableStringBuilder(text).apply {
                val length = text.length
                setSpan(CustomTypefaceSpan(typeface), 0, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                setSpan(styling, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

    override fun getIntrinsicWidth(): Int {
        return _intrinsicWidth
    }

    override fun getIntrinsicHeight(): Int {
        return _intrinsicHeight
    }

    override fun draw(canvas: Canvas) {
        if (span.toString().isNotNullOrEmpty()) {
            val x = 0f
            // Places the baseline so the glyph box sits vertically centred in the bounds. With
            // centerY 50, ascent -20 and descent 6, y is 50 - (-14)/2 = 57. The text starts at x 0
            // rather than at bounds.left.
            val y = bounds.centerY() - (paint.descent() + paint.ascent()) / 2

            canvas.drawText(span, 0, span.length, x, y, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun getOpacity(): Int {
        // Reported as translucent whatever the alpha, since text leaves transparent pixels around
        // the glyphs.
        return PixelFormat.TRANSLUCENT
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

}
