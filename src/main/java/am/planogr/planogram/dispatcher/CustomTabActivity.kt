package am.planogr.planogram.dispatcher

import am.planogr.planogram.databinding.ActivityCustomTabActivityBinding

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Opens the page in URL_PARAM in a Custom Tab and stays beneath it. When the page redirects back
 * to the app (RedirectActivity), this screen tells listeners that an account was linked and
 * closes; when the user leaves the tab any other way, it just closes.
 */
class CustomTabActivity : AppCompatActivity() {

    private val refreshReceiver = CustomTabRefreshReceiver(this)

    /**
     * Set once the Custom Tab has been shown, so the next resume means the user is back.
     */
    private var tabShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityCustomTabActivityBinding.inflate(layoutInflater).root)
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, IntentFilter(REFRESH_ACTION))

        val url = intent.getStringExtra(URL_PARAM)
        if (url == null) {
            finish()
            return
        }
        tabShown = savedInstanceState?.getBoolean(STATE_TAB_SHOWN) ?: false
        if (!tabShown) {
            CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(url))
        }
    }

    override fun onResume() {
        super.onResume()
        if (tabShown) {
            finish()
        } else {
            tabShown = true
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.action == REFRESH_ACTION) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(REDIRECT_ACTION_ACCOUNT_LINKED))
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_TAB_SHOWN, tabShown)
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver)
        super.onDestroy()
    }

    companion object {
        const val TAG = "CustomTabActivity"
        const val URL_PARAM = "url"
        const val REFRESH_ACTION = "am.planogr.planogram.dispatcher.REFRESH"
        const val REDIRECT_ACTION_ACCOUNT_LINKED = "am.planogr.planogram.dispatcher.ACCOUNT_LINKED"
        private const val STATE_TAB_SHOWN = "tab_shown"
    }
}
