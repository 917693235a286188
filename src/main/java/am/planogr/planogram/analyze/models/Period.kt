package am.planogr.planogram.analyze.models

import java.util.Date

/**
 * A time span of analytics data; either end may be null.
 */
abstract class Period(open val startDate: Date?, open val endDate: Date?)
