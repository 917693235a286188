/*
 * Turns any received broadcast into a refresh request by restarting the held CustomTabActivity
 * with REFRESH_ACTION.
 */
package am.planogr.planogram.dispatcher

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.newrelic.agent.android.instrumentation.LogInstrumentation

internal class CustomTabRefreshReceiver(private val activity: CustomTabActivity) :
      BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    LogInstrumentation.i(CustomTabActivity.TAG, "onCreate: _5")
    val intent = Intent(activity, CustomTabActivity::class.java)
    intent.action = CustomTabActivity.REFRESH_ACTION
    // CLEAR_TOP with SINGLE_TOP reuses a running instance through onNewIntent rather than stacking
    // a new one.
    intent.addFlags(
      Intent.FLAG_ACTIVITY_CLEAR_TOP
            or Intent.FLAG_ACTIVITY_SINGLE_TOP
    )
    activity.startActivity(intent)
  }
}
