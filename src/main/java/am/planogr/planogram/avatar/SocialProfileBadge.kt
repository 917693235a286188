/*
 * Draws a badge for an avatar: a filled, shadowed shape, the badge icon resized and centered in
 * it, and a stroked ring around the icon. The constructor is private, so Factory, a
 * BadgedDrawable.Factory, is the only way to build one. Its default shape is a circle with end and
 * bottom gravity.
 */
package am.planogr.planogram.avatar

import am.planogr.planogram.R
import am.planogr.planogram.view.ShadowLayer.Companion.applyShadowLayer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.Gravity

import com.talsalio.android.badger.BadgeShape
import com.talsalio.android.badger.BadgedDrawable
import com.talsalio.android.badger.badges.DrawableBasedBadge
import com.talsalio.android.resize
import com.talsalio.ui.px

class SocialProfileBadge private constructor (
        context: Context,
        shape: BadgeShape,
        private val badgeIcon: Int,
        badgeIconWidthScale: Float = 0.8f,
        badgeIconHeightScale: Float = 0.8f
) : DrawableBasedBadge (
        context,
        shape,
        badgeIcon,
        badgeIconWidthScale,
        badgeIconHeightScale
)  {

    override val badgePaint: Paint = Paint().apply {
        color = context.getColor(R.color.vp_channels_default_background)
        style = Paint.Style.FILL
    }.also { paint ->
        paint.applyShadowLayer(AvatarDrawable.shadowLayer)
    }

    override val iconPaint: Paint = Paint().apply {
        // SRC_IN keeps the icon's alpha but replaces its colors with the white_black color, so any
        // icon draws as a single-color silhouette.
        colorFilter = PorterDuffColorFilter(context.getColor(R.color.white_black), PorterDuff.Mode.SRC_IN)
    }

    private val iconSplitter: Paint = Paint().apply {
        color = context.getColor(R.color.badge_icon_splitter)
        strokeWidth = 2.px.toFloat()
        style = Paint.Style.STROKE
        isAntiAlias = true
        isDither = true
    }

    /**
     * shape.draw fills the shape with badgePaint and returns the rectangle the icon goes in; the
     * icon is scaled to that rectangle and centered. For example, a 40 px rectangle at scale 0.8
     * gives a 32 px icon, placed 16 px left of and above the center. With no image, only the shape
     * is drawn.
     */
    override fun draw(canvas: Canvas) {
        shape.draw(
                canvas,
                bounds,
                badgePaint,
                layoutDirection
        ).let { rect ->
            image?.let { image ->
                image.resize(
                        (rect.width() * badgeIconWidthScale).toInt(),
                        (rect.height() * badgeIconHeightScale).toInt()
                ).let { resized ->
                    canvas.drawBitmap(
                            resized,
                            rect.exactCenterX() - resized.width / 2,
                            rect.exactCenterY() - resized.height / 2,
                            iconPaint
                    )
                    // The radius is half the rectangle width (integer division) plus 1.px. With
                    // 1.px equal to one pixel, a 40 px rectangle gives radius 21, stroked 2.px
                    // wide by iconSplitter.
                    canvas.drawCircle(
                            rect.exactCenterX(),
                            rect.exactCenterY(),
                            ((rect.width() / 2) + 1.px).toFloat(),
                            iconSplitter
                    )
                }
            }

        }
    }

    class Factory (

            val context: Context,
            val shape: BadgeShape = BadgeShape.circle(
                    size = 0.45f,
                    gravity = Gravity.END or Gravity.BOTTOM
            ),
            val badgeIcon: Int,
            val badgeIconWidthScale: Float = 0.8f,
            val badgeIconHeightScale: Float = 0.8f

    ) : BadgedDrawable.Factory<SocialProfileBadge> {
        override fun createBadge() = SocialProfileBadge(
                context = context,
                shape = shape,
                badgeIcon = badgeIcon,
                badgeIconWidthScale = badgeIconWidthScale,
                badgeIconHeightScale = badgeIconHeightScale
        )
    }

}
