/*
 * Extension helpers for a Material text view that underline it, read or replace single compound
 * drawables, and set text together with an alpha level. Every drawable setter goes through
 * setDrawableCompat, which rewrites all four slots at once.
 */
package com.talsalio.ui

import android.graphics.Paint
import android.graphics.drawable.Drawable
import com.google.android.material.textview.MaterialTextView

fun MaterialTextView.underline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

/**
 * Each default reads the current slot, so a caller that names one side keeps the other three.
 * compoundDrawables is ordered left, top, right, bottom.
 */
fun MaterialTextView.setDrawableCompat(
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

var MaterialTextView.startDrawable: Drawable?
    get() = compoundDrawables[0]
    set(drawable) {
        setDrawableCompat(left = drawable)
    }

var MaterialTextView.topDrawable: Drawable?
    get() = compoundDrawables[1]
    set(drawable) {
        setDrawableCompat(top = drawable)
    }

var MaterialTextView.endDrawable: Drawable?
    get() = compoundDrawables[2]
    set(drawable) {
        setDrawableCompat(right = drawable)
    }

var MaterialTextView.bottomDrawable: Drawable?
    get() = compoundDrawables[3]
    set(drawable) {
        setDrawableCompat(bottom = drawable)
    }

fun MaterialTextView.showError(text: CharSequence, alpha: Float = 1f) {
    setText(text)
    this.alpha = alpha
}

/**
 * This differs from the other show functions only in its default alpha of 0.7, which dims the
 * text.
 */
fun MaterialTextView.showSecondary(text: CharSequence, alpha: Float = 0.7f) {
    setText(text)
    this.alpha = alpha
}

fun MaterialTextView.showPrimary(text: CharSequence, alpha: Float = 1f) {
    setText(text)
    this.alpha = alpha
}
