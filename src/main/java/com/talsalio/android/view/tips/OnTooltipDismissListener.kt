/*
 * Callback contract for reporting that a tooltip was dismissed.
 */
package com.talsalio.android.view.tips

interface OnTooltipDismissListener {
  fun onDismiss()
}
