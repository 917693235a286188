/*
 * Shows a calendar event's web page in a WebView, under a call-to-action button and a close
 * button. The lazy `providedArguments` reads the parcelable event from the launch intent;
 * `onCreate` inflates the layout, forces those arguments, then wires the buttons and loads the
 * page. Depending on plan and server settings, the confirm button either runs the action (page
 * JavaScript or a launch intent) or shows an upgrade prompt and logs a billing stat. `passResult`
 * and `onResult` serve `WebDispatcher` by forwarding to the activity's own result methods.
 */
package am.planogr.planogram.calendar.views.funnel

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.CalendarEvent
import am.planogr.corelib.model.CalendarEventType
import am.planogr.planogram.BaseActivity
import am.planogr.planogram.R
import am.planogr.planogram.calendar.repository.eventUrl
import am.planogr.planogram.databinding.ActivityCalendarEventFunnelBinding
import am.planogr.planogram.stats.properties.Account
import am.planogr.planogram.stats.properties.App
import am.planogr.planogram.stats.properties.Device
import am.planogr.planogram.stats.properties.Social
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.utils.extensions.getBillingProperties
import am.planogr.planogram.web.TalsalioWebViewClient
import am.planogr.planogram.web.WebDispatcher

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.talsalio.stats.StatTracker
import com.talsalio.stats.properties.PropertyType

import java.util.Arrays

open class CalendarEventFunnelView : BaseActivity(), WebDispatcher {
    /**
     * Lazy because it reads `intent` and builds an intent from `this`, which only work once the
     * activity exists. Without an event extra, it falls back to an empty URL, no title, no intent
     * and `ctaViaInterface` false.
     */
    private val providedArguments: ProvidedArguments by lazy {
        intent.extras?.getParcelable<CalendarEvent>(EXTRA_EVENT)?.let { calendarEvent ->
            val intent: Intent? = calendarEvent.ctaUrl?.let { url ->
                UrlUtils.getUrlLaunchIntent(this, url, calendarEvent.ctaTitle, true)
            }
            // Only social events route the action through page JavaScript; all others use the
            // launch intent built from `ctaUrl`.
            ProvidedArguments(
                ctaTitle = calendarEvent.ctaTitle,
                eventUrl = calendarEvent.eventUrl(),
                ctaIntent = intent,
                ctaViaInterface = calendarEvent.eventType == CalendarEventType.social
            )
        } ?: ProvidedArguments(eventUrl = "")
    }
    private lateinit var binding: ActivityCalendarEventFunnelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalendarEventFunnelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Evaluates the lazy arguments here, before any listener or page load reads them.
        providedArguments
        binding.close.setOnClickListener { finish() }
        binding.confirm.apply {
            this.text = providedArguments.ctaTitle
            setOnClickListener {
                val plan = AccountManager.getInstance().planogramUser.plan
                // The action runs unless the plan is free or personal while pricing phase 2 is on.
                // A free plan with phase 2 on gets the upgrade prompt; with phase 2 off, it runs
                // the action.
                if (!(plan.isFree || plan.isPersonal) || !SharedPreferencesManager.getInstance().serverSettings.isPricingPhase2Enabled) {
                    if (providedArguments.ctaViaInterface) {
                        // Calls the page's global `invokeAction`; its return value is ignored.
                        binding.webview.evaluateJavascript("invokeAction();", null)
                    } else {
                        // When the event had no `ctaUrl`, the intent is null and the tap does
                        // nothing.
                        providedArguments.ctaIntent?.let { intent ->
                            startActivity(intent)
                        }
                    }
                } else {
                    presentUpgradeRequired(
                        getString(R.string.upgrade),
                        null,
                        R.string.upgrade_now,
                        "instagram calendar trends"
                    )
                    // `Arrays.asList` gives a fixed-size list.
                    val properties: MutableList<PropertyType> = Arrays.asList(
                        App,
                            getBillingProperties("instagram calendar trends"),
                        Social,
                        Account,
                        Device
                    )
                    StatTracker.track("Subscription | Launch Billing", properties)
                }
            }
        }
        binding.webview.apply {
            webViewClient = TalsalioWebViewClient(this@CalendarEventFunnelView)
            // Exposes the interface to page scripts as `MobileInterface`; this needs JavaScript
            // enabled below.
            addJavascriptInterface(CalendarEventMobileInterface(this@CalendarEventFunnelView), "MobileInterface")
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            loadUrl(providedArguments.eventUrl)
        }
    }

    override val context: Context
        get() = this

    /**
     * Sets the activity result that callers receive when it finishes.
     */
    override fun passResult(result: Int, data: Intent?) {
        setResult(result, data)
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val EXTRA_EVENT = "event"

        /**
         * Builds the only launch intent that supplies the event extra that `providedArguments`
         * reads.
         */
        fun newIntent(caller: Context, event: CalendarEvent): Intent {
            return Intent(caller, CalendarEventFunnelView::class.java).apply {
                putExtra(EXTRA_EVENT, event)
            }
        }
    }

    inner class ProvidedArguments(
        val ctaTitle: String? = null,
        val eventUrl: String,
        val ctaIntent: Intent? = null,
        val ctaViaInterface: Boolean = false
    )
}
