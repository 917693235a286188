/*
 * Models the seven days ending at date; a null date leaves both bounds null.
 */
package am.planogr.planogram.analyze.models

import am.planogr.corelib.extensions.minusDays
import java.util.Date

data class Week(val date: Date?) : Period(
    date?.minusDays(7), date
)
