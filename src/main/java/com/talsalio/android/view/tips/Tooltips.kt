/*
 * Builds and shows tooltip popups anchored to a view, from either loose arguments or a TipData
 * value. The loose-argument overloads fold the label and listener into an optional Cta and
 * delegate to the TipData overloads. Each show call passes its arguments to the matching get and
 * shows the returned TooltipPopupWindow at once. The TipData get sets the width cap, Styler,
 * margins and dismiss callback.
 */
package com.talsalio.android.view.tips

import android.content.Context
import android.view.Gravity
import android.view.View
import com.talsalio.ui.px
import kotlin.math.roundToInt

object Tooltips {

    private const val defaultGravity = Gravity.TOP

    @JvmStatic
    @JvmOverloads
    fun show(
        context: Context,
        message: CharSequence,
        ctaLabel: String? = null,
        ctaOnClick: TooltipCtaClickListener? = null,
        anchor: View,
        gravity: Int = defaultGravity,
        onDismiss: OnTooltipDismissListener = SimpleDismissListener()
    ) {
        // A call-to-action exists only when both label and listener are non-null; if either is
        // missing, the tooltip has no CTA and the other value is ignored.
        val cta = if (ctaLabel != null && ctaOnClick != null) {
            TipData.Cta(ctaLabel, ctaOnClick)
        } else null
        show(context, anchor, TipData(message, cta), gravity, onDismiss)
    }

    /**
     * Show tooltip with a [TipData] object.
     */
    @JvmStatic
    @JvmOverloads
    fun show(
        context: Context,
        anchor: View,
        data: TipData,
        gravity: Int = defaultGravity,
        onDismiss: OnTooltipDismissListener = SimpleDismissListener()
    ) {
        get(context, anchor, data, gravity, onDismiss).show()
    }

    @JvmStatic
    @JvmOverloads
    fun get(
        context: Context,
        anchor: View,
        message: CharSequence,
        ctaLabel: String? = null,
        ctaOnClick: TooltipCtaClickListener? = null,
        gravity: Int = defaultGravity,
        onDismiss: OnTooltipDismissListener = SimpleDismissListener()
    ): TooltipPopupWindow {
        val cta = if (ctaLabel != null && ctaOnClick != null) {
            TipData.Cta(ctaLabel, ctaOnClick)
        } else null
        return get(context, anchor, TipData(message, cta), gravity, onDismiss)
    }

    @JvmStatic
    @JvmOverloads
    fun get(
        context: Context,
        anchor: View,
        data: TipData,
        gravity: Int = defaultGravity,
        onDismiss: OnTooltipDismissListener = SimpleDismissListener()
    ): TooltipPopupWindow {
        val message = data.message
        val cta = data.cta
        val actionLabel = cta?.label?.toString()
        val ctaOnClick = cta?.onClick
        // Caps the tooltip at 60% of the display width in pixels, e.g. a 1080 px wide display
        // gives 648.
        val maxWidth: Int = (context.resources.displayMetrics.widthPixels * 0.6f).roundToInt()
        val styler = TooltipPopupWindow.Styler(
            message = message,
            ctaLabel = actionLabel,
            ctaOnClick = ctaOnClick,
            gravity = gravity,
            maxWidth = maxWidth
        )
        return TooltipPopupWindow(context, anchor, styler).apply {
            setMargins(8.px, 0, 8.px, 0)
            // Routes the popup's dismissal to the caller's listener, a SimpleDismissListener
            // unless one is given.
            setOnDismissListener { onDismiss.onDismiss() }
        }
    }
}
