/*
 * Shows a landing page in a WebView behind a toolbar whose left icon is a bold text cancel label,
 * after wiping cache, history and all cookies. HubspotWebViewClient gets this activity as its
 * WebDispatcher plus the referrer extra, and ends the flow through passResult and finish. The home
 * button sets RESULT_CANCELED with an empty Intent.
 */
package am.planogr.planogram.activityresult.hubspot

import am.planogr.planogram.BaseToolbarActivity
import am.planogr.planogram.R
import am.planogr.planogram.databinding.ActivityWebBinding
import am.planogr.planogram.view.TextDrawable
import am.planogr.planogram.web.WebDispatcher
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.webkit.CookieManager
import androidx.core.content.ContextCompat

/**
 * Hosts WebView for a given url.
 *
 * The Activity finishes with [android.app.Activity.RESULT_CANCELED]
 * unless the page is handled by [HubspotWebViewClient] as a deeplink,
 * "onboarding/completed" or "pro/upgrade" url.
 *
 * Use [HubspotLandingPageActivity.newIntent] to launch it.
 */
class HubspotLandingPageActivity : BaseToolbarActivity<ActivityWebBinding>(), WebDispatcher {

    override val bindingInflater: (LayoutInflater) -> ActivityWebBinding
        get() = ActivityWebBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Do not lock the screen orientation for Oreo
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        showCloseButton()

        @Suppress("DEPRECATION")
        val cancelIcon = TextDrawable("   ${getString(R.string.cancel)}").apply {
            bold = true
            textColor = ContextCompat.getColor(this@HubspotLandingPageActivity,
                    com.talsalio.android.theme.R.color.color_on_surface)
        }
        setToolbarLeftIcon(cancelIcon)

        binding.webview.apply {
            clearCache(true)
            clearHistory()
            clearCookies()
            with(settings) {
                // JavaScript and DOM storage are set before loadUrl, so the first load already
                // runs with them.
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            // The referrer extra is null when newIntent was called without one.
            webViewClient = HubspotWebViewClient(this@HubspotLandingPageActivity,
                    intent.getStringExtra(EXTRA_REFERRER))
            loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
        }
    }

    /**
     * Clears the process-wide cookie store, affecting every WebView in the app, then flushes it.
     */
    private fun clearCookies() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    /**
     * Every key is reported as handled, so Back never closes the activity: it steps back through
     * WebView history when there is some and otherwise does nothing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webview.canGoBack()) {
                binding.webview.goBack()
            }
        }
        return true
    }

    override val context: Context
        get() = this

    override fun passResult(result: Int, data: Intent?) {
        setResult(result, data)
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            setResult(RESULT_CANCELED, Intent())
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {

        private const val EXTRA_URL = "url"
        private const val EXTRA_REFERRER = "referrer"

        /**
         * The url is stored as given with no cleaning here; HubspotLandingPage cleans it before
         * calling. JvmOverloads gives Java a two-argument form with a null referrer.
         */
        @JvmOverloads
        fun newIntent(caller: Context, url: String, referrer: String? = null) =
                Intent(caller, HubspotLandingPageActivity::class.java).apply {
                    putExtra(EXTRA_URL, url)
                    putExtra(EXTRA_REFERRER, referrer)
                }
    }
}
