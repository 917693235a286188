// Stand-in for Facebook's in-app notifications SDK (com.facebook.notifications, not served): a
// payload carrying a push card ("fb_push_card") is posted as a plain notification that opens the
// given intent; no card UI is shown.
package com.facebook.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat

object NotificationsManager {
    private const val CARD_KEY = "fb_push_card"
    private const val PAYLOAD_KEY = "fb_push_payload"
    private const val CHANNEL_ID = "fb_notifications"

    fun interface NotificationExtender {
        fun extendNotification(builder: NotificationCompat.Builder): NotificationCompat.Builder
    }

    @JvmStatic
    fun canPresentCard(notificationBundle: Bundle): Boolean = notificationBundle.containsKey(CARD_KEY)

    @JvmStatic
    fun presentNotification(context: Context, notificationBundle: Bundle, launcherIntent: Intent, extender: NotificationExtender) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val intent = PendingIntent.getActivity(context, 0, launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(context.applicationInfo.loadLabel(context.packageManager))
            .setContentText(notificationBundle.getString(PAYLOAD_KEY))
            .setContentIntent(intent)
            .setAutoCancel(true)
        manager.notify(notificationBundle.hashCode(), extender.extendNotification(builder).build())
    }
}
