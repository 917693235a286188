/*
 * An immutable start and end pair delivered when the range is confirmed.
 */
package am.planogr.planogram.view

import java.util.Date

data class DateRangeSelectionResult(
    val start: Date,
    val end: Date,
)
