/*
 * Gives Java callers static access to the top-level channel and notification functions, and builds
 * the list of system channels to register. The companion only forwards its calls, so each channel
 * lookup reads server settings again. Instances turn server channel info into PGChannel values.
 */
package am.planogr.planogram.notification

import am.planogr.corelib.model.BaseNotification
import am.planogr.corelib.model.PGChannelInfo
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat

class NotificationChannelHandler {

  companion object {
    @JvmStatic
    fun getChannels(): List<PGChannel> {
      // The full package name makes this call reach the top-level function instead of calling this
      // same companion member again and recursing forever.
      return am.planogr.planogram.notification.getChannels()
    }

    @JvmStatic
    fun getChannel(id: String?): PGChannel? {
      return getChannels().find { it.id == id }
    }

    @JvmStatic
    fun getActions(context: Context, notification: BaseNotification, channel: PGChannel): List<NotificationCompat.Action> {
      return notification.actions(context, channel)
    }

    @JvmStatic
    fun getContentIntent(context: Context, notification: BaseNotification): Intent {
      return notification.contentIntent(context)
    }
  }

  fun create(): List<NotificationChannel> {
    val channels = getChannels()
    val uiList = channels.map { it.asNotificationChannel() }.toMutableList()
    // This channel is added after the server channels, so the list always has at least this one
    // entry even when the server sends none.
    val kitchenSinkChannel = NotificationChannel(
      "kitchen_sink",
      "Alerts & Info",
      NotificationManager.IMPORTANCE_HIGH
    ).apply {
      description = "BRIGHTSHELF provided alerts and information"
    }
    uiList.add(kitchenSinkChannel)
    return uiList.toList()
  }

  fun create(info: PGChannelInfo): PGChannel {
    return PGChannel(info.id, info.name, info.importance.systemImportanceInt, info.description)
  }
}
