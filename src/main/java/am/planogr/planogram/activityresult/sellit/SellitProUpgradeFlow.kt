/*
 * Launches the store screen for a plan upgrade and turns its activity result into dispatcher
 * callbacks. start sends the intent through the container along with the callback, and
 * handleResult later reads the returned Plan on an OK result or reports a cancel.
 */
package am.planogr.planogram.activityresult.sellit

import am.planogr.corelib.model.Plan
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.activityresult.ActivityResultContainer
import am.planogr.planogram.store.StoreStripeActivity
import am.planogr.planogram.utils.ActivityResult
import am.planogr.planogram.utils.ReactiveActivityResult
import am.planogr.planogram.utils.isCanceled
import am.planogr.planogram.utils.isOk

import android.content.Context

class SellitProUpgradeFlow(private val ctx: Context?) :
    ActivityResultContainer<PlanUpgradeDispatcher>() {

    companion object {
        private const val TAG = "sellit-pro"
    }

    override fun start(cb: PlanUpgradeDispatcher?) {
        // With no context, only an error is logged and the callback is never invoked.
        if (ctx == null) {
            Logger.e(Context::class.java.simpleName, "context instance is null.")
        } else {
            sendIntent(ReactiveActivityResult(ctx),
                       StoreStripeActivity.newIntent(ctx, "shop"),
                       cb)
        }
    }

    override fun handleResult(result: ActivityResult, callback: PlanUpgradeDispatcher?) {
        Logger.i(TAG, "onActivityResult(resultCode=${result.resultCode}, data=${result.data})")

        if (result.isOk()) {
            // A missing extra, or one that isn't a Plan, yields null, which is still passed to
            // onSuccess.
            val plan = result.data?.getSerializableExtra("result") as? Plan
            callback?.onSuccess(plan)
        } else if (result.isCanceled()) {
            callback?.onCancel()
        }
    }
}
