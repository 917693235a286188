/*
 * Rounds an image's corners for Picasso by painting the source, through a clamped bitmap shader,
 * into a rounded rectangle on a new transparent ARGB bitmap of the same size; key names the result
 * for Picasso's cache.
 */
package am.planogr.planogram.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.squareup.picasso.Transformation

/**
 * Rounds the corners of an image by radius pixels, leaving margin pixels around it.
 */
class RoundedCornersTransformation(
    private val radius: Int,
    private val margin: Float = 0f,
    private val cornerType: CornerType = CornerType.ALL
) : Transformation {

    enum class CornerType {
        ALL
    }

    override fun transform(source: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply {
            isAntiAlias = true
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        // The rectangle is inset by margin on every side, so a 100 x 100 source with margin 4
        // fills only 4 to 96, leaving a transparent border.
        val rect = RectF(margin, margin, source.width - margin, source.height - margin)
        Canvas(output).drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        // Picasso expects the input to be recycled when a different bitmap is returned.
        source.recycle()
        return output
    }

    /**
     * The key includes every parameter, so results with different settings are not mixed up in
     * Picasso's cache.
     */
    override fun key(): String = "rounded(radius=$radius, margin=$margin, cornerType=$cornerType)"
}
