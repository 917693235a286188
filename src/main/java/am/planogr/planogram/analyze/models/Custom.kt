/*
 * Models a period whose start and end dates are given directly, either possibly null.
 */
package am.planogr.planogram.analyze.models

import java.util.Date

data class Custom(override val startDate: Date?, override val endDate: Date?) :
    Period(startDate, endDate)
