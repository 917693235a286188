/*
 * Holds a chosen date plus a quick-schedule flag, false by default.
 */
package am.planogr.corelib.schedule

import java.util.Date

data class DateSelectionResult(val date: Date, @get:JvmName("isQuickSchedule") val qs: Boolean=false)
