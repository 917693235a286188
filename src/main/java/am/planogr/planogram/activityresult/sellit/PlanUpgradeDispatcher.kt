/*
 * Specializes the activity result dispatcher to deliver a Plan result.
 */
package am.planogr.planogram.activityresult.sellit

import am.planogr.corelib.model.Plan
import am.planogr.planogram.activityresult.ActivityResultDispatcher

interface PlanUpgradeDispatcher : ActivityResultDispatcher<Plan>
