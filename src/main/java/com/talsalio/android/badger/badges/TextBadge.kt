/*
 * Draws a filled badge shape and centers a text string on the bounds that the shape returns. Text
 * size is derived from those bounds on each draw, so the text scales with the badge. The factory
 * stores the settings and builds a new badge on each call.
 */
package com.talsalio.android.badger.badges

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint

import com.talsalio.android.badger.BadgeShape
import com.talsalio.android.badger.BadgedDrawable

class TextBadge(private val context: Context, private val typeface: Typeface, private val text: String, private val textColor: Int, private val shape: BadgeShape, private val badgeColor: Int, private val showShadow: Boolean = false) : BadgedDrawable() {

  private val badgePaint = Paint().apply {
    color = badgeColor
    style = Paint.Style.FILL
    if (showShadow) {
      setShadowLayer(6f, 0f, 3f, Color.parseColor("#29000000"))
    }
  }

  private val textPaint = TextPaint().apply {
    color = textColor
    this.typeface = this@TextBadge.typeface
    isAntiAlias = true
    // CENTER alignment makes the x passed to drawText the horizontal middle of the text.
    textAlign = Paint.Align.CENTER
  }

  override fun draw(canvas: Canvas) {

    val circleBounds = shape.draw(canvas, bounds, badgePaint, layoutDirection)

    // Set before the metrics are read below, because ascent and descent depend on the size; a
    // height of 40 gives 24px text.
    textPaint.textSize = circleBounds.height() * 0.6f
    val paddingX = circleBounds.exactCenterX()
    // Ascent is negative, so this moves the baseline down by half the glyph span; with ascent -20
    // and descent 5, the baseline sits 7.5 below the center.
    val paddingY = circleBounds.exactCenterY() - ((textPaint.ascent() + textPaint.descent()) * 0.5f)

    canvas.drawText(text, paddingX, paddingY, textPaint)
  }

  class Factory(
      val context: Context,
      val typeface: Typeface,
      val text: String,
      val textColor: Int,
      private val shape: BadgeShape,
      private val badgeColor: Int,
      private val showShadow: Boolean = false) : BadgedDrawable.Factory<TextBadge> {
    override fun createBadge(): TextBadge {
      return TextBadge(
          context,
          typeface,
          text,
          textColor,
          shape,
          badgeColor,
          showShadow
      )
    }
  }

}
