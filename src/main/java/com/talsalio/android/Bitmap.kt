package com.talsalio.android

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable

/**
 * A copy scaled to [width] x [height] pixels.
 */
fun Bitmap.resize(width: Int, height: Int): Bitmap = Bitmap.createScaledBitmap(this, width, height, true)

/**
 * A copy turned by [degrees] clockwise.
 */
fun Bitmap.rotate(degrees: Float): Bitmap =
    Bitmap.createBitmap(this, 0, 0, width, height, Matrix().apply { postRotate(degrees) }, true)

fun Bitmap.toDrawable(context: Context): BitmapDrawable = BitmapDrawable(context.resources, this)
