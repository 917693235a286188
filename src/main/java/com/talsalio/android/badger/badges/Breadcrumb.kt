/*
 * Draws a badge that is just a filled shape with no icon or text. The shape draws into the
 * drawable's bounds with a fill paint of the given color, honoring layout direction. The nested
 * factory keeps the same settings and builds a new instance on each call.
 */
package com.talsalio.android.badger.badges

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.talsalio.android.badger.BadgeShape
import com.talsalio.android.badger.BadgedDrawable

class Breadcrumb(private val shape: BadgeShape, private val badgeColor: Int, private val showShadow: Boolean = false) :
  BadgedDrawable() {

  private val badgePaint = Paint().apply {
    color = badgeColor
    style = Paint.Style.FILL
    // The shadow is fixed when the paint is built, so it cannot be toggled on an existing
    // instance.
    if(showShadow) {
      setShadowLayer(6f, 0f, 3f, Color.parseColor("#29000000"))
    }
  }

  override fun draw(canvas: Canvas) {
    shape.draw(canvas, bounds, badgePaint, layoutDirection)
  }

  class Factory(private val shape: BadgeShape, private val badgeColor: Int, private val showShadow: Boolean = false) : BadgedDrawable.Factory<Breadcrumb> {
    override fun createBadge(): Breadcrumb {
      return Breadcrumb(
          shape,
          badgeColor,
          showShadow
      );
    }
  }

}
