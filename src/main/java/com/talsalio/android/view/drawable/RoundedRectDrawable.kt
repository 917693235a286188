/*
 * Solid-color drawable whose corners are rounded by the radius passed at construction.
 */
package com.talsalio.android.view.drawable

import android.graphics.drawable.PaintDrawable
import androidx.annotation.ColorInt

class RoundedRectDrawable(@ColorInt color: Int, radius: Float) : PaintDrawable(color) {
    init {
        setCornerRadius(radius)
    }
}
