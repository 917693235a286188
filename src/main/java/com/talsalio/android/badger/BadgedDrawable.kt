/*
 * Abstract base for badge drawables that stores alpha and color filter in its own fields and
 * leaves drawing to subclasses. The setters clamp and compare before storing, and they call
 * invalidateSelf only on a real change. Opacity is derived from the stored alpha, and Factory lets
 * Badger create a badge on demand.
 */
package com.talsalio.android.badger

import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Base drawable for badges; keeps its own alpha and color filter.
 */
abstract class BadgedDrawable : Drawable() {

    private var badgeAlpha = 255
    private var badgeColorFilter: ColorFilter? = null

    private fun setBadgeAlpha(value: Int) {
        // Clamps to 0..255, so 300 becomes 255 and -5 becomes 0.
        val a = if (value > 255) 255 else if (value < 0) 0 else value
        if (badgeAlpha != a) {
            badgeAlpha = a
            invalidateSelf()
        }
    }

    private fun setBadgeColorFilter(value: ColorFilter?) {
        if (badgeColorFilter != value) {
            badgeColorFilter = value
            invalidateSelf()
        }
    }

    val pixelFormat: Int
        get() {
            // An alpha of 128 gives TRANSLUCENT; only exactly 255 or 0 give OPAQUE or TRANSPARENT.
            return if (badgeAlpha == 255) {
                PixelFormat.OPAQUE
            } else if (badgeAlpha == 0) {
                PixelFormat.TRANSPARENT
            } else {
                PixelFormat.TRANSLUCENT
            };
        }

    override fun getAlpha(): Int {
        return badgeAlpha
    }

    override fun setAlpha(alpha: Int) {
        setBadgeAlpha(alpha)
    }

    override fun getColorFilter(): ColorFilter? {
        return badgeColorFilter
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        setBadgeColorFilter(colorFilter)
    }

    override fun getOpacity(): Int = pixelFormat

    override fun getConstantState(): ConstantState? {
        return BadgeDummyState()
    }

    private inner class BadgeDummyState : ConstantState() {
        /**
         * Returns this same instance, so every drawable obtained from this state shares one alpha
         * and one color filter.
         */
        override fun newDrawable(): Drawable = this@BadgedDrawable

        override fun getChangingConfigurations(): Int = 0
    }

    interface Factory<T : BadgedDrawable> {
        fun createBadge(): T
    }
}
