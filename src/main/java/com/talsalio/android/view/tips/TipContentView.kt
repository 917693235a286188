/*
 * Builds the tooltip popup's content view: inflates the layout, sizes it to wrap its content,
 * applies an elevation-based background with outline clipping, and fills in the message. An
 * underlined CTA button is shown only when the styler supplies both a label and a click handler.
 */
package com.talsalio.android.view.tips

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.MaterialShapeUtils
import com.google.android.material.textview.MaterialTextView
import com.talsalio.ui.resources.R

internal fun generateTipContent(
  context: Context,
  themeAttrs: TooltipPopupWindow.ThemeAttributes,
  styler: TooltipPopupWindow.Styler,
  onClick: () -> Unit
): ConstraintLayout {

  val popupContentView =
    View.inflate(context, R.layout.tooltip_content, null) as ConstraintLayout

  popupContentView.layoutParams =
    ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )

  popupContentView.updateBackground(themeAttrs.popupElevation)
  // Lets the Material shape background account for the absolute elevation of its parent views.
  MaterialShapeUtils.setParentAbsoluteElevation(popupContentView)

  if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
    // Clip the content to its rounded outline on Q and above.
    popupContentView.clipToOutline = true
  }

  popupContentView
    .findViewById<MaterialTextView>(R.id.tooltip_message)
    .text = styler.message

  // Both label and handler are required, so a label without a handler hides the button.
  val shouldShowCta = styler.ctaLabel != null && styler.ctaOnClick != null
  val cta = popupContentView.findViewById<MaterialButton>(R.id.tooltip_cta)

  cta.visibility = if (shouldShowCta) View.VISIBLE else View.GONE

  if (shouldShowCta) {
    cta.text = styler.ctaLabel
    cta.paintFlags = cta.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    // Clicks run the caller's onClick, not styler.ctaOnClick directly.
    cta.setOnClickListener { onClick.invoke() }
  }

  return popupContentView
}
