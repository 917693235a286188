/*
 * A text view that can be blocked and told about taps made while it is blocked. Setting isBlocked
 * disables the view and flips the nearest DisabledStateViewWrapper, while plain setEnabled calls
 * change only this view.
 */
package com.talsalio.android.view.disabling

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView

class PGMaterialTextView(context: Context, attrs: AttributeSet? = null) : MaterialTextView(context, attrs), OnBlockedViewInteraction, ParentChildBlockDispatching {
    override var isBlocked = false
        set(value) {
            field = value
            setEnabled(!value, true)
        }

    override fun setEnabled(enabled: Boolean) {
        setEnabled(enabled, false)
    }

    // only a change of the blocked state is propagated to the parent wrapper
    private fun setEnabled(enabled: Boolean, fromUser: Boolean) {
        if (fromUser) {
            // The wrapper then resets isEnabled on its direct children. That call arrives through
            // the public setEnabled with fromUser false, so it does not loop back here.
            findParentWrapper(this)?.blockClicks(!enabled)
        }
        super.setEnabled(enabled)
    }

    var whenBlocked: (() -> Unit)? = null
    fun whenBlocked(callback: OnBlockedViewInteraction) {
        whenBlocked = callback::onClickedWhenBlocked
    }

    override fun onClickedWhenBlocked() {
        whenBlocked?.invoke()
    }
}
