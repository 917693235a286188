package com.talsalio.ui

import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

/**
 * Converts a number of SP to pixels
 */
val Number.sp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )

/**
 * Converts a number of pixels to number of DP
 */
val Number.dp: Int
    /**
     * Truncates toward zero, so 5 px at density 2 gives 2 dp, not 3.
     */
    inline get() = (this.toFloat() / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Converts a number of DP to pixels
 */
val Number.px: Int
    /**
     * densityDpi over 160 gives the scale; at 480 dpi, 10 dp gives 30 px, truncated.
     */
    inline get() = (this.toFloat() * (
            Resources.getSystem().displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toDouble()
            )).toInt()

/**
 * Converts a number to a value relative to the text size, intended to be used as a letterSpacing unit for a textView
 */
inline fun Number.forLetterSpacing(textSize: Float) =
    this.toFloat() / textSize
