/*
 * Models the one-month period ending at date; a null date leaves both bounds null.
 */
package am.planogr.planogram.analyze.models

import am.planogr.corelib.extensions.minusMonths
import java.util.Date

data class Month(val date: Date?) : Period(
    date?.minusMonths(1), date
)
