/*
 * Handles plan upgrade success, failure and cancel by doing nothing with each.
 */
package am.planogr.planogram.activityresult.sellit

import am.planogr.corelib.model.Plan

class NoOpPlanUpgradeDispatcher : PlanUpgradeDispatcher {
    override fun onSuccess(result: Plan?) {
    }

    override fun onFailure(error: Throwable) {
    }

    override fun onCancel() {
    }
}
