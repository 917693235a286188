package com.talsalio.android.view.tips

/** Callback for when a tooltip's CTA button is clicked. */
fun interface TooltipCtaClickListener {

  /**
   * Called when the tooltip's CTA is clicked.
   */
  fun onClicked()
}
