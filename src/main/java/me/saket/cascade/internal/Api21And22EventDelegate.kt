/*
 * Turns a completed back-key release, a touch-down outside the view's bounds, or an ACTION_OUTSIDE
 * event into an onDismiss call and returns true to consume it; any other event returns false.
 */
package me.saket.cascade.internal

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import me.saket.cascade.EventDelegate

internal class Api21And22EventDelegate(
  private val onDismiss: () -> Unit,
): EventDelegate {
  override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    return when {
      event.keyCode == KeyEvent.KEYCODE_BACK
          && event.action == KeyEvent.ACTION_UP
          && !event.isCanceled -> {
        onDismiss.invoke()
        true
      }

      else -> false
    }
  }

  override fun dispatchTouchEvent(view: View, ev: MotionEvent): Boolean {
    return when {
      // Bounds are half-open: with a width of 300, x = 300 dismisses but x = 299 does not.
      ev.action == MotionEvent.ACTION_DOWN && (
          ev.x < 0
              || ev.x >= view.width
              || ev.y < 0
              || ev.y >= view.height
          ) -> {
        // Dismiss when touched outside popup.
        onDismiss.invoke()
        true
      }

      ev.action == MotionEvent.ACTION_OUTSIDE -> {
        onDismiss.invoke()
        true
      }

      else -> {
        false
      }
    }
  }
}
