/*
 * Builds the popup styling for a cascade menu from the anchor view's theme. Backgrounds are
 * rounded in the secondary color, and titles and items use the default text appearance. Icons and
 * submenu arrows are tinted with the secondary color, and every row gets a primary-colored ripple.
 */
package com.talsalio.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View

import com.google.android.material.color.MaterialColors
import com.talsalio.android.view.drawable.RoundedRectDrawable

import me.saket.cascade.CascadePopupMenu

fun cascadeMenuStyler(anchor: View): CascadePopupMenu.Styler {
    // This is a factory rather than a single drawable, so each row gets its own RippleDrawable.
    // The black ColorDrawable is only the mask that bounds the ripple, and the null content leaves
    // the row otherwise transparent.
    val rippleDrawable = {
        RippleDrawable(
            ColorStateList.valueOf(MaterialColors.getColor(anchor, android.R.attr.colorPrimary)),
            null,
            ColorDrawable(Color.BLACK)
        )
    }
    return CascadePopupMenu.Styler(
        background = {
            RoundedRectDrawable(
                color = MaterialColors.getColor(anchor, android.R.attr.colorSecondary),
                radius = anchor.context.resources.getDimension(android.R.dimen.system_app_widget_inner_radius)
            )
        },
        menuTitle = {
            it.titleView.setTextAppearance(android.R.style.TextAppearance)
            it.itemView.background = rippleDrawable()
        },
        menuItem = {
            it.subMenuArrowView.imageTintList = ColorStateList.valueOf(
                MaterialColors.getColor(it.iconView, android.R.attr.colorSecondary)
            )
            it.iconView.imageTintList = ColorStateList.valueOf(
                MaterialColors.getColor(it.iconView, android.R.attr.colorSecondary)
            )
            it.titleView.setTextAppearance(android.R.style.TextAppearance)

            it.itemView.background = rippleDrawable()
        }
    )
}
