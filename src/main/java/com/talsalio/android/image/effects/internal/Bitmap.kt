/*
 * Copies the bitmap onto a same-size transparent ARGB_8888 bitmap, clipped to a centred circle.
 */
package com.talsalio.android.image.effects.internal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import kotlin.math.min

fun Bitmap.generateCircularBitmap(): Bitmap {
    val squaredBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    val path = Path()
    // Radius is half the shorter side: a 200x100 bitmap gets radius 50 centred at (100, 50).
    path.addCircle(
            (width / 2).toFloat(),
            (height / 2).toFloat(),
            (min(width, height) / 2).toFloat(),
            Path.Direction.CCW
    )
    val canvas = Canvas(squaredBitmap)
    canvas.clipPath(path)
    canvas.drawBitmap(this, 0f, 0f, null)
    return squaredBitmap
}
