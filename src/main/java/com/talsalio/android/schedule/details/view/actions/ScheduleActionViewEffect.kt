/*
 * Defines one-time action-bar effects. ShowTooltip carries the anchor view, message and gravity,
 * and its optional label and click handler stay null here.
 */
package com.talsalio.android.schedule.details.view.actions

import android.view.Gravity
import android.view.View
import com.talsalio.android.arch.PGViewStateEffect

sealed class ScheduleActionViewEffect : PGViewStateEffect() {
    data class ShowTooltip(
        val anchor: View,
        val message: CharSequence,
        val ctaLabel: String? = null,
        val onClick: (() -> Unit)? = null,
        val gravity: Int = Gravity.TOP
    ) : ScheduleActionViewEffect()
}
