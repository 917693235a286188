/*
 * Models the one-year period ending at date; a null date leaves both bounds null.
 */
package am.planogr.planogram.analyze.models

import am.planogr.corelib.extensions.minusYears
import java.util.Date

data class Year(val date: Date?) : Period(
    date?.minusYears(1), date
)
