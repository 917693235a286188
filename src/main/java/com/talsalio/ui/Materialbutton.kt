/*
 * Extension helpers for a Material button's icons and underline. Start and end use the button's
 * single icon with a gravity, while top and bottom go through setDrawableCompat into the compound
 * drawable slots.
 */
package com.talsalio.ui

import android.graphics.Paint
import android.graphics.drawable.Drawable
import com.google.android.material.button.MaterialButton

fun MaterialButton.setDrawableCompat(
    left: Drawable? = compoundDrawables[0],
    top: Drawable? = compoundDrawables[1],
    right: Drawable? = compoundDrawables[2],
    bottom: Drawable? = compoundDrawables[3],
) {
    setCompoundDrawablesWithIntrinsicBounds(
        left,
        top,
        right,
        bottom
    )
}

/**
 * Setting icon replaces any icon set earlier, including one set by setDrawableEnd.
 */
fun MaterialButton.setDrawableStart(drawable: Drawable?) {
    icon = drawable
    iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
}

fun MaterialButton.setDrawableEnd(drawable: Drawable?) {
    icon = drawable
    iconGravity = MaterialButton.ICON_GRAVITY_TEXT_END
}

fun MaterialButton.setDrawableTop(drawable: Drawable?) {
    setDrawableCompat(top = drawable)
}

fun MaterialButton.setDrawableBottom(drawable: Drawable?) {
    setDrawableCompat(bottom = drawable)
}

fun MaterialButton.underline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}
