/*
 * Adds MaterialTextView helpers that underline text, replace compound drawables one side at a time
 * while keeping the others, and show text in an error, secondary or primary style by setting text,
 * colour and alpha together.
 */
@file:JvmName("MaterialText")

package com.talsalio.android.ui

import android.graphics.Paint
import android.graphics.drawable.Drawable
import com.google.android.material.color.MaterialColors
import com.google.android.material.textview.MaterialTextView

fun MaterialTextView.underline() {
    // OR-ing the flag keeps any paint flags already set on the view.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

/**
 * Replaces all previous drawables with the given ones
 */
fun MaterialTextView.setDrawableCompat(
    left: Drawable? = compoundDrawables[0],
    top: Drawable? = compoundDrawables[1],
    right: Drawable? = compoundDrawables[2],
    bottom: Drawable? = compoundDrawables[3]
) {
    // The defaults read the current drawables at call time, indexes 0 to 3 being left, top, right
    // and bottom, so passing one side keeps the other three.
    setCompoundDrawablesWithIntrinsicBounds(
        left,
        top,
        right,
        bottom
    )
}

fun MaterialTextView.setDrawableStart(drawable: Drawable?) {
    setDrawableCompat(left = drawable)
}

fun MaterialTextView.setDrawableEnd(drawable: Drawable?) {
    setDrawableCompat(right = drawable)
}

fun MaterialTextView.setDrawableTop(drawable: Drawable?) {
    setDrawableCompat(top = drawable)
}

fun MaterialTextView.setDrawableBottom(drawable: Drawable?) {
    setDrawableCompat(bottom = drawable)
}

/**
 * Alpha is set on every call, so a view dimmed by showSecondary to 0.7 becomes fully opaque again
 * by default.
 */
fun MaterialTextView.showError(text: CharSequence, alpha: Float = 1F) {
    this.text = text
    setTextColor(MaterialColors.getColor(this, R.attr.colorError))
    this.alpha = alpha
}

/**
 * Colorizes text as a dimmed secondary text
 */
fun MaterialTextView.showSecondary(
    text: CharSequence,
    textColor: Int = MaterialColors.getColor(this, R.attr.colorOnSurface),
    alpha: Float = 0.7F
) {
    this.text = text
    setTextColor(textColor)
    this.alpha = alpha
}

/**
 * Colorizes text as a regular text
 */
fun MaterialTextView.showPrimary(
    text: CharSequence,
    textColor: Int = MaterialColors.getColor(this, R.attr.colorOnSurface),
    alpha: Float = 1F
) {
    this.text = text
    setTextColor(textColor)
    this.alpha = alpha
}
