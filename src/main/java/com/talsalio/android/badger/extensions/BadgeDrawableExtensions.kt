/*
 * Adds ImageView extensions that hand badge setting and clearing to Badger; Java callers see them
 * on BadgeDrawableExtensions.
 */
@file:JvmName("BadgeDrawableExtensions")

package com.talsalio.android.badger.extensions

import android.widget.ImageView

import com.talsalio.android.badger.BadgedDrawable
import com.talsalio.android.badger.Badger

fun <T : BadgedDrawable> ImageView.badge(factory: BadgedDrawable.Factory<T>?) {
  // A null factory leaves the view unchanged.
  factory?.let {
    Badger.set(this, it)
  }
}

fun <T : BadgedDrawable> ImageView.clearBadge() {
  Badger.clear<T>(this)
}
