/*
 * Reason with no data that opens the onboarding calendar history page.
 */
package am.planogr.planogram.activityresult.manualpost

object ShowHistory : Reason()
