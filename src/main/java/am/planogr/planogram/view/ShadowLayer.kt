/*
 * Stores shadow settings and applies them to a Paint, either through toPaint or through the
 * applyShadowLayer extension. Neither method uses bottomPadding.
 */
package am.planogr.planogram.view

import android.graphics.Paint

data class ShadowLayer(val radius: Float = 0.0f, val dx: Float = 0.0f, val dy: Float = 0.0f, val color: Int = 0, val bottomPadding: Int = 0) {
    fun toPaint(from: Paint? = null): Paint {
        // If a Paint is passed in, that same object is changed and returned.
        return (from ?: Paint()).apply {
            setShadowLayer(radius, dx, dy, this@ShadowLayer.color)
        }
    }

    companion object {
        fun Paint.applyShadowLayer(layer: ShadowLayer) {
            setShadowLayer(layer.radius, layer.dx, layer.dy, layer.color)
        }
    }
}
