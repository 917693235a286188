/*
 * Character counter, where remaining is limit minus count. For example, limit 10 and count 12 give
 * -2, so the error color is used.
 */
package com.talsalio.android.schedule.details.view.captions.editor

internal data class Characters(
    val count: Int = 0,
    val limit: Int = 0,
    val check: Boolean = true
) {
    val remaining: Int = limit - count
    val remainingColor: Int =
        if (remaining < 0) android.R.attr.colorError else android.R.attr.colorPrimary
}
