/*
 * Hosts a WebView for a sign-in page whose url and optional toolbar title come as intent extras
 * built by newIntent. On creation it wipes the WebView cache, history and all stored cookies, then
 * installs OnboardingWebViewClient with this activity as its WebDispatcher, so that client can set
 * the activity result and finish it. The toolbar home button ends with RESULT_CANCELED.
 */
package am.planogr.planogram.activityresult.auth.twitter

import am.planogr.corelib.utils.Logger
import am.planogr.planogram.BaseToolbarActivity
import am.planogr.planogram.activityresult.onboarding.OnboardingWebViewClient
import am.planogr.planogram.databinding.ActivityWebBinding
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.web.WebDispatcher
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.webkit.CookieManager

class TwitterAuthenticationWebActivity : BaseToolbarActivity<ActivityWebBinding>(), WebDispatcher {

    override val bindingInflater: (LayoutInflater) -> ActivityWebBinding
        get() = ActivityWebBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Do not lock the screen orientation for Oreo
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // A missing extra yields an empty url, which is still passed to loadUrl.
        val url: String = intent?.getStringExtra(EXTRA_URL) ?: ""
        val title = intent?.getStringExtra(EXTRA_TITLE)
        setToolbarTitle(title)
        showCloseButton()

        // Clearing before the first load means no cached page, back history or cookie from an
        // earlier sign-in carries into this one.
        binding.webview.clearCache(true)
        binding.webview.clearHistory()
        clearCookies()
        binding.webview.webViewClient = OnboardingWebViewClient(this)
        Logger.d("twitter-auth-view", "URL: $url")
        binding.webview.loadUrl(url)
        val settings = binding.webview.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    private fun clearCookies() {
        // CookieManager is shared by the whole process, so this drops cookies for every WebView in
        // the app; flush then writes the emptied store to disk.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    override val context: Context
        get() = this

    override fun passResult(result: Int, data: Intent?) {
        setResult(result, data)
    }

    /**
     * Lets the dispatcher's user feed a result into this activity's own onActivityResult.
     */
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

        private const val EXTRA_TITLE = "title"

        fun newIntent(caller: Context?, url: String, request: SignInRequest): Intent {
            val intent = Intent(caller, TwitterAuthenticationWebActivity::class.java)
            intent.putExtra(EXTRA_URL, UrlUtils.cleanUrl(url))
            // Only a Link request gets the fixed title; any other SignInRequest stores null, so
            // setToolbarTitle receives null.
            intent.putExtra(EXTRA_TITLE, if (request is Link) "Authenticate with Twitter" else null)
            return intent
        }
    }
}
