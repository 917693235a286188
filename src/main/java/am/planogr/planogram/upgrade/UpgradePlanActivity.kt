/*
 * Base for upgrade prompt screens: subclasses supply a binding inflater, a referrer and their
 * click wiring, which onCreate runs once super.onCreate returns.
 */
package am.planogr.planogram.upgrade

import am.planogr.planogram.BaseViewBindingActivity
import am.planogr.planogram.store.StoreStripeActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding

@Deprecated(message = "All upgrades are now funneled through hubspot")
abstract class UpgradePlanActivity<VB : ViewBinding> : BaseViewBindingActivity<VB>() {
    abstract fun setupAdditionalActions()
    abstract val trackingReferrer: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupAdditionalActions()
    }

    /**
     * Finishing after starting the store means pressing back there skips this prompt.
     */
    fun goToBilling() {
        startActivity(StoreStripeActivity.newIntent(this, trackingReferrer))
        finish()
    }

    fun goBack() {
        onBackPressed()
    }

    companion object {
        @JvmStatic
        fun newIntent(caller: Context?, c: Class<*>): Intent {
            return Intent(caller, c)
        }
    }
}
