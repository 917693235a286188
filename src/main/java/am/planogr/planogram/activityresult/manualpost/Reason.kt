/*
 * Sealed root of the reasons; ManualPostOnboarding.start maps each subtype to its own URL path.
 */
package am.planogr.planogram.activityresult.manualpost

sealed class Reason
