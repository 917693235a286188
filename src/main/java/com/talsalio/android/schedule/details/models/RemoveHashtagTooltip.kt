/*
 * Tooltip state that defaults to hidden with an empty message and is tied to an EditReason.
 */
package com.talsalio.android.schedule.details.models

data class RemoveHashtagTooltip(
    val message: CharSequence = "",
    val editReason: EditReason,
    val show: Boolean = false
)
