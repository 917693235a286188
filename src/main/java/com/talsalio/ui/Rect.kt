/*
 * Helpers that rewrite a Rect in place and return its exact center as a float point. Every
 * applyPadding overload ends in update.
 */
package com.talsalio.ui

import android.graphics.PointF
import android.graphics.Rect

fun Rect.update(
    left: Int = this.left,
    top: Int = this.top,
    right: Int = this.right,
    bottom: Int = this.bottom
) = set(left, top, right, bottom)

fun Rect.center() = PointF(exactCenterX(), exactCenterY())
fun Rect.applyPadding(rect: Rect) = applyPadding(rect.left, rect.top, rect.right, rect.bottom)

fun Rect.applyPadding(padding: Int) = applyPadding(padding, padding, padding, padding)
/**
 * Grows the rect outward: a left of 5 on (10,10,20,20) gives (5,10,20,20). Negative values shrink
 * it.
 */
fun Rect.applyPadding(
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0
) {
    update(
        this.left - left,
        this.top - top,
        this.right + right,
        this.bottom + bottom
    )
}
