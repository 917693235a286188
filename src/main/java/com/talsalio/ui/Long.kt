/*
 * Formats a millisecond count as a clock-style duration string, and shows hours only when they are
 * nonzero.
 */
package com.talsalio.ui

import java.util.Locale
import java.util.concurrent.TimeUnit

fun Long.durationString(negativePrefix: Boolean = false): String {
    val prefix = if (negativePrefix) {
        "-"
    } else {
        ""
    }
    // Each unit is a truncated total, so the lower units subtract the higher ones: 3,725,000 ms
    // gives 1 hour, 62 minutes and 3725 seconds, which prints as 01:02:05.
    val hours = TimeUnit.MILLISECONDS.toHours(this)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(this)
    val seconds = TimeUnit.MILLISECONDS.toSeconds(this)
    return if (hours > 0) {
        String.format(
            Locale.getDefault(), "%s%02d:%02d:%02d", prefix, hours,
            minutes - TimeUnit.HOURS.toMinutes(hours),
            seconds - TimeUnit.MINUTES.toSeconds(minutes)
        )
    } else {
        String.format(
            Locale.getDefault(), "%s%02d:%02d", prefix, minutes,
            seconds - TimeUnit.MINUTES.toSeconds(minutes)
        )
    }
}
