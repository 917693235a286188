/*
 * Bitmap helpers that each draw into a newly created bitmap and return it: a circular crop with a
 * ring border, text centred on a mutable copy, and a blurred drop shadow laid under the original.
 * withDropShadow recycles only its intermediate alpha mask and never the receiver.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.planogram.view.ShadowLayer

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint

import androidx.annotation.ColorInt

/**
 * The output grows by twice the border on each axis, truncated to whole pixels. The circle's
 * radius is half the shorter side, and its centre is shifted by the border. For example, a 100x80
 * bitmap with a border of 4 gives a 108x88 output, centre (54, 44) and radius 40.
 */
fun Bitmap.withBorder(
    borderSize: Float,
    borderColor: Int = Color.WHITE
): Bitmap {
    val size = (2 * borderSize).toInt()
    val offset = (this.width / 2).coerceAtMost(this.height / 2)
    val bmpWithBorder = Bitmap.createBitmap(width + size, height + size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bmpWithBorder)
    val centerX = this.width / 2 + borderSize
    val centerY = this.height / 2 + borderSize
    val paint = Paint()

    canvas.drawARGB(0, 0, 0, 0)

    paint.isAntiAlias = true
    paint.style = Paint.Style.FILL
    canvas.drawCircle(centerX, centerY, offset.toFloat(), paint)

    // SRC_IN keeps the source pixels only where the filled circle was painted, which crops the
    // image to a circle; only the circle's alpha matters, not its colour.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, borderSize, borderSize, paint)

    // The transfer mode is cleared so the ring draws normally on top. The stroke is centred on the
    // circle edge, so half its width covers the image.
    paint.xfermode = null
    paint.style = Paint.Style.STROKE
    paint.color = borderColor
    paint.strokeWidth = borderSize
    canvas.drawCircle(centerX, centerY, offset.toFloat(), paint)

    return bmpWithBorder
}

/**
 * The text is drawn on a mutable copy with the same config. Its left edge is placed so the text
 * bounds sit centred horizontally, and the baseline sits at (height + boundsHeight) / 2. For
 * example, 40x20 bounds on a 100x100 bitmap give x = 30 and baseline 60, so descenders extend
 * below centre.
 */
fun Bitmap.drawText(
    text: String,
    textSize: Float,
    typeface: Typeface,
    letterSpacing: Float = 0f,
    @ColorInt textColor: Int
): Bitmap {
    var bitmap = this

    bitmap = with(bitmap.copy(bitmap.config, true)) {
        val canvas = Canvas(this)

        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = textColor
            this.textSize = textSize
            this.typeface = typeface
            this.letterSpacing = letterSpacing
        }

        val bounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, bounds)

        canvas.drawText(
            text,
            ((width - bounds.width()) / 2).toFloat(),
            ((height + bounds.height()) / 2).toFloat(),
            textPaint
        )

        return this
    }

    return bitmap
}

/**
 * The canvas widens by dx + radius and heightens by dy + radius. For example, a 100x100 bitmap
 * with radius 4, dx 2 and dy 3 gives 106x107, and the final bitmap adds bottomPadding to that
 * height.
 */
fun Bitmap.withDropShadow(shadowLayer: ShadowLayer): Bitmap {
    with(shadowLayer) {
        val horizontalPadding = radius * 2f
        val verticalPadding = radius * 2f
        val newWidth = width + dx + horizontalPadding / 2f
        val newHeight = height + dy + verticalPadding / 2f
        // Alpha mask of the area the offset copy covers outside the original
        val bitmap = Bitmap.createBitmap(newWidth.toInt(), newHeight.toInt(), Bitmap.Config.ALPHA_8)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        canvas.drawBitmap(
            this@withDropShadow,
            0f,
            0f,
            paint
        )

        // With SRC_OUT, the offset copy survives only where the original drawn at the origin left
        // no alpha, and the overlap is cleared.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)

        canvas.drawBitmap(
            this@withDropShadow,
            dx,
            dy,
            paint
        )

        // The mask is blurred with twice the layer radius. Drawing an ALPHA_8 bitmap with this
        // paint tints it with the shadow colour.
        val blurFilter = BlurMaskFilter(radius * 2f, BlurMaskFilter.Blur.NORMAL)

        paint.reset()
        paint.isAntiAlias = true
        paint.color = color
        paint.maskFilter = blurFilter
        paint.isFilterBitmap = true

        val newBitmap = Bitmap.createBitmap(
            newWidth.toInt(),
            bitmap.height + bottomPadding,
            Bitmap.Config.ARGB_8888
        )

        val newCanvas = Canvas(newBitmap)

        newCanvas.drawBitmap(
            bitmap,
            0f,
            0f,
            paint
        )

        // The untouched original goes on top at the origin, so the shadow shows only around it.
        newCanvas.drawBitmap(
            this@withDropShadow,
            0f,
            0f,
            null
        )

        bitmap.recycle()

        return newBitmap
    }
}
