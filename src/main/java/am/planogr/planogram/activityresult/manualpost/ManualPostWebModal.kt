/*
 * Full-screen activity that shows an onboarding web page and turns the user's exit into an
 * activity result. newIntent stores the cleaned URL as an extra. onCreate reads it back, wipes the
 * WebView cache, history and cookies, and then loads it through a ManualPostWebViewClient. That
 * client and the skip menu item both end the screen with RESULT_OK and a result extra of true.
 */
package am.planogr.planogram.activityresult.manualpost

import am.planogr.corelib.utils.Logger
import am.planogr.planogram.BaseToolbarActivity
import am.planogr.planogram.R
import am.planogr.planogram.databinding.ActivityWebBinding
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.web.WebDispatcher

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.webkit.CookieManager

class ManualPostWebModal : BaseToolbarActivity<ActivityWebBinding>(), WebDispatcher {

    override val bindingInflater: (LayoutInflater) -> ActivityWebBinding = ActivityWebBinding::inflate

    /**
     * The URL is read lazily from the launch intent; a missing extra yields an empty string, which
     * is passed to loadUrl unchanged.
     */
    private val url: String by lazy { intent.extras?.getString(EXTRA_URL) ?: "" }

    override val context: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lock to portrait, except on Android 8.0
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        disableLeftButton()

        // Clear cache
        binding.webview.clearCache(true)
        binding.webview.clearHistory()

        // Clear all the cookies
        clearCookies()

        // load external url
        binding.webview.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        // The client is attached before loadUrl so the very first navigation already goes through
        // its progress dialog and URL handling.
        binding.webview.webViewClient = ManualPostWebViewClient(this)

        Logger.d("manual-post", "URL: $url")
        binding.webview.loadUrl(url)
    }

    /**
     * Clear all the cookies
     */
    private fun clearCookies() {
        // removeAllCookies runs asynchronously with no callback; flush then writes the cookie
        // store's current state to persistent storage.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back steps through WebView history when it can. Because true is returned for every key,
        // Back never closes the activity, so the only ways out are the skip item or the completion
        // URL.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(binding.webview.canGoBack()) {
                binding.webview.goBack()
            }
        }
        return true
    }

    override fun passResult(result: Int, data: Intent?) {
        // The web client calls this on completion. It only sets the result; finishing is a
        // separate dispatcher call.
        setResult(result, data)
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_manual_post_onboarding, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.skip -> {
                // Skipping reports the same RESULT_OK and result=true as completing, so
                // ManualPostOnboarding treats a skip as success too.
                setResult(RESULT_OK, Intent().apply { putExtra("result", true) })
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val EXTRA_URL = "url"

        fun newIntent(caller: Context?, url: String) = Intent(caller, ManualPostWebModal::class.java).apply {
            putExtra(EXTRA_URL, UrlUtils.cleanUrl(url))
        }
    }
}
