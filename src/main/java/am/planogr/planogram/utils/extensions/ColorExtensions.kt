/*
 * Colour helpers for ARGB ints: blending toward black or white, and formatting as hex.
 */
package am.planogr.planogram.utils.extensions

import android.graphics.Color

import androidx.core.graphics.ColorUtils

/**
 * A ratio of 0 returns the colour unchanged, and 1 returns pure black.
 */
fun Int.darken(ratio: Float): Int {
    return ColorUtils.blendARGB(this, Color.BLACK, ratio)
}

fun Int.lighten(ratio: Float): Int {
    return ColorUtils.blendARGB(this, Color.WHITE, ratio)
}

fun Int.toColorHex(): String {
    // Alpha is masked off, so 0x80FF0000 formats as "#FF0000".
    return String.format("#%06X", (0xFFFFFF and this))
}
