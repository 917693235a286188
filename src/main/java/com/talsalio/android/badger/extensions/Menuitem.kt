/*
 * Adds MenuItem extensions that forward to Badger; here badge needs a non-null factory, and
 * clearBadge needs an explicit badge type.
 */
package com.talsalio.android.badger.extensions

import android.view.MenuItem

import com.talsalio.android.badger.BadgedDrawable
import com.talsalio.android.badger.Badger

fun MenuItem.badge(factory: BadgedDrawable.Factory<out BadgedDrawable>) {
  Badger.set(this, factory)
}

fun <T : BadgedDrawable> MenuItem.clearBadge() {
  Badger.clear<T>(this)
}
