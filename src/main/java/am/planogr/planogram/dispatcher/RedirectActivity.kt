package am.planogr.planogram.dispatcher

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Target of the talsalio.com://close links that web pages open when they are done: it wakes the
 * CustomTabActivity that opened the page and closes.
 */
class RedirectActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(CustomTabActivity.REFRESH_ACTION))
        finish()
    }
}
