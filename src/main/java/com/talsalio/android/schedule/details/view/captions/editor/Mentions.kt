package com.talsalio.android.schedule.details.view.captions.editor

/**
 * Mention counter, checked only if check is true. A negative remaining picks the error color.
 */
internal data class Mentions(
    val count: Int = 0,
    val limit: Int = 0,
    val check: Boolean = false
) {
    val remaining = limit - count
    val remainingColor =
        if (remaining < 0) android.R.attr.colorError else android.R.attr.colorPrimary
}
