/*
 * Holds a chosen date and a flag that Java reads as isQuickSchedule.
 */
package am.planogr.planogram.view.bottomsheets

import java.util.Date

data class DateSelectionResult(
    val date: Date,
    @get:JvmName("isQuickSchedule") val qs: Boolean = false
)
