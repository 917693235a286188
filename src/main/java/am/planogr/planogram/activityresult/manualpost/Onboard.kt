/*
 * Reason that opens the plan onboarding page chosen by the schedule's type.
 */
package am.planogr.planogram.activityresult.manualpost

import am.planogr.corelib.model.Schedule

data class Onboard(val schedule: Schedule) : Reason()
