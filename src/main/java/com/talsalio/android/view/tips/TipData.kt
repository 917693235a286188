package com.talsalio.android.view.tips

/**
 *
 * @property message The Tips main message.
 * @property cta A button which can show a click-able footer label for additional information.
 * @property linkTitle If you want to link a title with the tip, then feel free to fill it out else leave it [null]
 * @property onLinkTitleClick A click listener which will be invoked if you clicked on [linkTitle]
 */
data class TipData(
  val message: CharSequence,
  val cta: Cta? = null,
  val linkTitle: String? = null,
  val onLinkTitleClick: () -> Unit = { }
)
{

  /**
   * A small note which can be shown at the bottom of the tooltip. Can be used to provide users with
   * additional information or allow them to perform an additional action related to the tooltip
   * (e.g. see more...), by clicking on it.
   *
   *
   * @property label The CTA label.
   * @property onClick The CTA click listener.
   */
  data class Cta(
    val label: CharSequence,
    val onClick: () -> Unit
  )
  {
    /**
     * Wraps the listener in a new lambda, so two Cta values built this way never compare equal,
     * even with the same label and listener.
     */
    constructor(label: CharSequence, callback: TooltipCtaClickListener) : this(
      label,
      { callback.onClicked() }
    )
  }
}
