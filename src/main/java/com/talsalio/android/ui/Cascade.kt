/*
 * Builds a Cascade popup menu Styler whose colors and dimensions come from the anchor view's
 * Material theme. The menu gets a rounded colorSurface background with the medium corner radius.
 * Headers and items use Body1 text with a colorPrimary ripple, and item icons and submenu arrows
 * are tinted colorOnSurface. Colors are resolved when each lambda runs, so they follow the
 * anchor's current theme.
 */
package com.talsalio.android.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import com.google.android.material.color.MaterialColors
import com.talsalio.android.view.drawable.RoundedRectDrawable
import me.saket.cascade.CascadePopupMenu
import me.saket.cascade.MenuHeaderViewHolder
import me.saket.cascade.MenuItemViewHolder

fun cascadeMenuStyler(anchor: View): CascadePopupMenu.Styler {
    // Returns a new ripple on each call, since one drawable instance should not back several
    // views. The content is null, and the black mask contributes only its alpha, so the ripple
    // covers the item bounds.
    fun rippleDrawable(): RippleDrawable =
        RippleDrawable(
            ColorStateList.valueOf(
                MaterialColors.getColor(
                    anchor,
                    R.attr.colorPrimary
                )
            ),
            null,
            ColorDrawable(Color.BLACK)
        )

    // backgroundDrawable is a factory, so each menu gets its own RoundedRectDrawable.
    return CascadePopupMenu.Styler(
        backgroundDrawable = {
            RoundedRectDrawable(
                MaterialColors.getColor(anchor, R.attr.colorSurface),
                anchor.context.resources.getDimension(R.dimen.corner_radius_medium)
            )
        },
        menuHeaderStyler = { holder: MenuHeaderViewHolder ->
            holder.titleView.setTextAppearance(R.style.App_Typography_Body1)
            holder.itemView.background = rippleDrawable()
        },
        menuItemStyler = { holder: MenuItemViewHolder ->
            holder.subMenuArrowView.imageTintList = ColorStateList.valueOf(
                MaterialColors.getColor(holder.iconView, R.attr.colorOnSurface)
            )
            holder.iconView.imageTintList = ColorStateList.valueOf(
                MaterialColors.getColor(holder.iconView, R.attr.colorOnSurface)
            )
            holder.titleView.setTextAppearance(R.style.App_Typography_Body1)
            holder.itemView.background = rippleDrawable()
        }
    )
}
