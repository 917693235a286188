package com.talsalio.android.image.effects.internal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.zomato.photofilters.imageprocessors.Filter
import com.zomato.photofilters.imageprocessors.SubFilter

/**
 * Redraws the image through a colour matrix.
 */
internal class ColorMatrixSubFilter(private val matrix: ColorMatrix) : SubFilter {
    override fun process(inputImage: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(inputImage.width, inputImage.height, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { colorFilter = ColorMatrixColorFilter(matrix) }
        Canvas(output).drawBitmap(inputImage, 0f, 0f, paint)
        return output
    }
}

/**
 * A matrix that scales red, green and blue by [r], [g] and [b] and then adds [offset] to each.
 */
private fun scale(r: Float, g: Float, b: Float, offset: Float = 0f) = ColorMatrix(
    floatArrayOf(
        r, 0f, 0f, 0f, offset,
        0f, g, 0f, 0f, offset,
        0f, 0f, b, 0f, offset,
        0f, 0f, 0f, 1f, 0f
    )
)

private fun saturation(value: Float) = ColorMatrix().apply { setSaturation(value) }

private fun filterOf(name: String, vararg matrices: ColorMatrix) = Filter(name).apply {
    matrices.forEach { addSubFilter(ColorMatrixSubFilter(it)) }
}

/** Warm and vivid. */
internal val aweStruckVibeFilter = filterOf("Awe Struck", saturation(1.3f), scale(1.15f, 1.05f, 0.9f))

/** Cold, blue-tinted. */
internal val blueMessFilter = filterOf("Blue Mess", saturation(0.8f), scale(0.85f, 0.95f, 1.25f))

/** Green-yellow tint. */
internal val limeStutterFilter = filterOf("Lime Stutter", scale(1.05f, 1.2f, 0.8f))

/** Muted and dark with a blue cast. */
internal val nightWhisperFilter = filterOf("Night Whisper", saturation(0.4f), scale(0.75f, 0.8f, 0.95f))

/** Bright and lifted. */
internal val starLitFilter = filterOf("Starlit", scale(1.1f, 1.1f, 1.1f, 20f))
