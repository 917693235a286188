/*
 * Extension helpers: a best-times check that is false when any link is null, and an Int-to-type
 * conversion.
 */
package am.planogr.corelib.model

fun QuickScheduleResult.isBestTimesEnabled() = bestTimes?.accountPaidFeature?.igQsFlag == 1

fun Int.toQuickScheduleType() = QuickScheduleType.fromTypeInt(this)
