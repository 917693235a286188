package am.planogr.planogram.analyze.models

import am.planogr.corelib.extensions.DateExtensions

import java.util.Date

/**
 * Covers the year before date. A null date leaves both ends null.
 */
data class Year(val date: Date?) : Period(
    date?.let { DateExtensions.minusYears(it, 1) }, date
)
