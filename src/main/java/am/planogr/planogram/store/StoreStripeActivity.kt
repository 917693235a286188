/*
 * Shows a billing page in a WebView and sends subscription analytics around it. onCreate tracks
 * the launch and loads a URL chosen lazily from the referrer extra and the user's plan. A
 * StoreWebClient callback then logs the purchase, records a trial, paid or update event, and shows
 * a success dialog whose OK button returns the plan to the caller and closes the screen.
 */
package am.planogr.planogram.store

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.GoogleAnalyticsManager
import am.planogr.corelib.model.Plan
import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.BaseToolbarActivity
import am.planogr.planogram.R
import am.planogr.planogram.databinding.ActivityStripeBinding
import am.planogr.planogram.manager.EventManager
import am.planogr.planogram.manager.UserLocale
import am.planogr.planogram.stats.properties.Account
import am.planogr.planogram.stats.properties.Ads
import am.planogr.planogram.stats.properties.App
import am.planogr.planogram.stats.properties.Device
import am.planogr.planogram.stats.properties.Social
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.utils.extensions.attributes
import am.planogr.planogram.utils.extensions.getBillingProperties
import am.planogr.planogram.utils.extensions.isUserOnFreePlan
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.webkit.CookieManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talsalio.stats.StatTracker
import com.talsalio.stats.properties.PropertyType
import java.io.Serializable

class StoreStripeActivity : BaseToolbarActivity<ActivityStripeBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityStripeBinding =
        ActivityStripeBinding::inflate

    companion object {
        const val REFERRER = "referrer"


        /**
         * The referrer is stored under REFERRER and later decides which billing URL format is
         * used.
         */
        @JvmStatic
        fun newIntent(caller: Context?, referrer: String): Intent =
            Intent(caller, StoreStripeActivity::class.java)
                .apply { putExtra(REFERRER, referrer) }

    }

    private class ProvidedArguments(
        val referrer: String? = null,
        val billingUrl: String
    )


    /**
     * Computed once, on first access; a missing extras bundle leaves referrer null, which falls
     * through to the plan-based choices.
     */
    private val providedArguments: ProvidedArguments by lazy {
        intent.extras.let {
            val referrer = it?.getString(REFERRER)
            // Branch order matters: a referrer of "shop" wins even for a free-plan user, other
            // free-plan users get the pricing format, and everyone else gets the base format.
            val billingURlFormat = when {
                referrer == "shop" -> "https://billing.shop.example/sellit=|IGID|?bearer=|BEARER|&source=|PLATFORM|&darkmode=|DARKMODE|"
                isUserOnFreePlan() -> "https://billing.shop.example/pricing?ig=|IGID|&bearer=|BEARER|&source=|PLATFORM|&darkmode=|DARKMODE|"
                else -> "https://billing.shop.example?ig=|IGID|&bearer=|BEARER|&source=|PLATFORM|&darkmode=|DARKMODE|"
            }

            // The chosen format goes through Uri parsing and UrlUtils.cleanUrl; the pipe-delimited
            // tokens are not substituted here.
            val uri = Uri.parse(billingURlFormat)
                .toString()
                .let { u ->
                    val cleaned: String = UrlUtils.cleanUrl(u)
                    cleaned
                }
            ProvidedArguments(referrer = referrer, billingUrl = uri)
        }
    }

    /**
     * Read lazily, and only the purchase callback uses it, so it holds the account manager's plan
     * as of that callback's first run.
     */
    private val currentPlan: Plan by lazy {
        AccountManager.getInstance().planogramUser.plan
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showCloseButton()
        GoogleAnalyticsManager.sendScreenName("PlanDescription")
        setToolbarTitle("BILLING")
        launchWebStore()
    }

    /**
     * Both tracking calls run before the page load starts, so they are recorded whatever the page
     * later does.
     */
    private fun launchWebStore() {
        StatTracker.track(
            "Subscription | Launch Billing",
            listOf<PropertyType>(
                App,
                getBillingProperties(providedArguments.referrer),
                Social,
                Account,
                Device,
                Ads
            )
        )
        EventManager.getInstance().trackEvent("af_initiated_checkout")
        loadUrl(providedArguments.billingUrl)
    }

    private fun loadUrl(urlString: String) {
        val context = this
        // Cookies are cleared before the page is loaded, so it starts without cookies left from
        // earlier sessions in this app's WebView.
        clearCookies(context)
        val webSettings = binding.webview.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        val client = StoreWebClient(this)
        // Runs when StoreWebClient invokes it with the purchased plan and a new-user flag.
        client.setCallbacks { plan: Plan, newUser: Boolean ->
            val (eventName, customEventProperties) = when {
                newUser -> Tuple2(
                    "Subscription | Trial",
                    listOf<PropertyType>(App, Social, Account, Device, Ads)
                )
                currentPlan.isFree -> Tuple2(
                    "Subscription | Paid",
                    listOf<PropertyType>(App, Social, Account, Device, Ads)
                )
                else -> Tuple2(
                    "Subscription | Update",
                    listOf<PropertyType>(App, Social, Account, Device, Ads)
                )

            }

            EventManager.getInstance().trackEvent(
                "af_purchase", mapOf(
                    "af_revenue" to plan.price,
                    "af_plan_type" to plan.type,
                    "af_currency" to UserLocale.currency
                )
            )

            StatTracker.track(eventName, customEventProperties, listOf(plan.attributes()))
            MaterialAlertDialogBuilder(context)
                .setTitle(R.string.success)
                .setMessage(R.string.store_plan_upgrade_success)
                .setPositiveButton(R.string.ok) { _, _ ->
                    val data = Intent()
                    // The cast needs Plan to be Serializable; the caller reads the plan from the
                    // "result" extra with RESULT_OK, and the screen closes only once OK is tapped.
                    data.putExtra("result", plan as Serializable)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
                .create()
                .show()
        }
        binding.webview.webViewClient = client
        binding.webview.loadUrl(urlString)
    }

    private fun clearCookies(context: Context) {
        // Passing null skips the completion callback; flush then writes the removal to persistent
        // storage.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }
}
