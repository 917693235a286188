/*
 * Extension functions that grey out an image view and then restore its colors and opacity.
 */
package com.talsalio.ui

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView

fun ImageView.desaturate(alpha: Float = 1f) {
    val matrix = ColorMatrix()
    matrix.setSaturation(0f)
    colorFilter = ColorMatrixColorFilter(matrix)
    // An alpha of 0.5 maps to 127 out of 255.
    imageAlpha = (255 * alpha).toInt()
}

fun ImageView.resaturate() {
    colorFilter = null
    imageAlpha = 255
}
