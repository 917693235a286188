/*
 * Holds one notification channel definition, turns it into a platform channel, and checks whether
 * the user has switched that channel off in system settings.
 */
package am.planogr.planogram.notification

import am.planogr.planogram.notification.settings.NotificationSettingPreferences
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

data class PGChannel(
  val id: String,
  val name: String,
  val importance: Int,
  val description: String
) {

  private fun isChannelEnabled(context: Context): Boolean {
    // The channel must already be registered with the system. A channel the user turns off reports
    // IMPORTANCE_NONE, so every other level counts as enabled.
    return context.getSystemService(NotificationManager::class.java).getNotificationChannel(id).importance != NotificationManager.IMPORTANCE_NONE
  }

  fun isEnabled(context: Context): Boolean {
    return isChannelEnabled(context)
  }

  fun asNotificationChannel(): NotificationChannel {
    return NotificationChannel(id, name, importance).apply {
      description = this@PGChannel.description
    }
  }

  private fun isEnabledCompat(context: Context): Boolean {
    return NotificationSettingPreferences.getInstance().isChannelEnabled(id)
  }
}
