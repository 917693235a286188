/*
 * No-op dismiss listener for when no dismiss reaction is needed.
 */
package com.talsalio.android.view.tips

internal class SimpleDismissListener : OnTooltipDismissListener {

  override fun onDismiss() {
    // Do nothing.
  }

}
