/*
 * Draws a filled badge shape and centers a bitmap from a resource id inside the area the shape
 * reports back. The shape's draw call returns those bounds, and the icon is scaled against them on
 * every draw. The factory supplies a default shape, a circle with START|BOTTOM gravity, and 0.8
 * scales for the icon.
 */
package com.talsalio.android.badger.badges

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.Gravity

import com.talsalio.android.resize
import com.talsalio.android.badger.BadgeShape
import com.talsalio.android.badger.BadgedDrawable
import com.talsalio.ui.toBitmap

open class DrawableBasedBadge(private val context: Context,
                              protected val shape: BadgeShape,
                              private val badgeIcon: Int,
                              protected val badgeIconWidthScale: Float = 0.8f,
                              protected val badgeIconHeightScale: Float = 0.8f) : BadgedDrawable() {
  open val badgePaint = Paint()

  /**
   * Converted once, on first draw; if the conversion yields null, only the shape is drawn.
   */
  protected val image: Bitmap? by lazy { badgeIcon.toBitmap(context) }
  open val iconPaint = Paint()

  override fun draw(canvas: Canvas) {
    val circleBounds = shape.draw(canvas, bounds, badgePaint, layoutDirection)
    image?.let {
      // With 40x40 shape bounds and the 0.8 defaults, the icon is resized to 32x32 on every draw
      // call.
      val bitmap = it.resize(
          (circleBounds.width() * badgeIconWidthScale).toInt(),
          (circleBounds.height() * badgeIconHeightScale).toInt())
      // Subtracting half the bitmap size from the shape's center centers the icon; for a 32-wide
      // bitmap centered at x=50, it starts at 34.
      canvas.drawBitmap(bitmap,
          circleBounds.exactCenterX() - bitmap.width / 2,
          circleBounds.exactCenterY() - bitmap.height / 2,
          iconPaint)
    }
  }

  class Factory(
      val context: Context,
      val shape: BadgeShape = BadgeShape.circle(0.45f, Gravity.START or Gravity.BOTTOM),
      val badgeIcon: Int,
      private val badgeIconWidthScale: Float = 0.8f,
      private val badgeIconHeightScale: Float = 0.8f) : BadgedDrawable.Factory<DrawableBasedBadge> {
    override fun createBadge(): DrawableBasedBadge {
      return DrawableBasedBadge(
          context,
          shape,
          badgeIcon,
          badgeIconWidthScale,
          badgeIconHeightScale
      )
    }
  }
}
