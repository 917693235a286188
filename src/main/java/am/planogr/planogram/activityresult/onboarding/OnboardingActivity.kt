/*
 * Hosts onboarding in a WebView and returns its outcome as the activity result. onCreate clears
 * cache, history and cookies, enables JavaScript and DOM storage, and loads the URL from the
 * intent extra. OnboardingWebViewClient gets this activity as both dispatcher and URL peeker. The
 * client calls passResult to set the result and onUrlLoading to toggle the header. Back first
 * steps through web history; on a Facebook page it goes to the Instagram link page instead of
 * closing.
 */
package am.planogr.planogram.activityresult.onboarding

import am.planogr.corelib.utils.Logger
import am.planogr.planogram.BaseViewBindingActivity
import am.planogr.planogram.R
import am.planogr.planogram.databinding.ActivityWebNotoolbarBinding
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.utils.extensions.isFacebookDomain
import am.planogr.planogram.utils.extensions.isInstagramDomain
import am.planogr.planogram.utils.extensions.onboardingLinkInstagramPage
import am.planogr.planogram.web.UrlPeeker
import am.planogr.planogram.web.WebDispatcher

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager

class OnboardingActivity : BaseViewBindingActivity<ActivityWebNotoolbarBinding>(), WebDispatcher, UrlPeeker {

    override val bindingInflater: (LayoutInflater) -> ActivityWebNotoolbarBinding =
        ActivityWebNotoolbarBinding::inflate

    /**
     * Set only when an OK result carries AccountAdded; it stays false on logout, close or failure.
     */
    private var completedOnboarding = false

    companion object {
        private const val EXTRA_URL = "url"

        fun newIntent(caller: Context?, url: String) = Intent(caller, OnboardingActivity::class.java).apply {
            // The URL is cleaned here, so onCreate loads it as stored.
            putExtra(EXTRA_URL, UrlUtils.cleanUrl(url) )
        }
    }

    override val context: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The portrait lock is skipped on API 26
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // When the extra is missing, an empty string is loaded.
        val url = intent?.getStringExtra(EXTRA_URL) ?: ""
        binding.webview.apply {
            // Start from a clean cache, history and cookie store
            clearCache(true)
            clearHistory()

            clearCookies()
        }

        binding.webview.settings.apply {
            @Suppress("SetJavaScriptEnabled")
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        binding.webview.webViewClient = OnboardingWebViewClient(this, this)

        Logger.d("onboarding-view", "URL: $url")
        binding.webview.loadUrl(url)
    }

    private fun clearCookies() {
        // Passing null skips the completion callback; flush then writes the cleared store out.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()

    }

    /**
     * Back steps through web history when it can. Other key events go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.webview.canGoBack()) {
            binding.webview.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun passResult(result: Int, data: Intent?) {
        if(result == RESULT_OK) {
            // Whatever the result, it is forwarded unchanged to setResult; this branch only
            // records whether an account was added.
            when(data?.getParcelableExtra<ActivationResult>("result")) {
                is AccountAdded -> {
                    completedOnboarding = true
                }
                else -> {}
            }
        }
        setResult(result, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Reached when onKeyDown did not consume back, so web history is used up. A Facebook page
        // then goes to the Instagram link page rather than closing.
        if (binding.webview.url?.isFacebookDomain() == true) {
            val url = onboardingLinkInstagramPage()
            binding.webview.loadUrl(url)
        } else super.onBackPressed()
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwards to the deprecated onActivityResult so results reach the activity's usual
        // handler.
        @Suppress("DEPRECATION")
        onActivityResult(requestCode, resultCode, data)
    }

    override fun onUrlLoading(url: String) {
        val headerParent = findViewById<View>(R.id.header_parent)
        // The header view may be absent from the layout, so a null lookup is ignored.
        headerParent?.visibility = if (url.isInstagramDomain()) View.VISIBLE else View.GONE
    }
}
