// Stand-in for the Airship SDK (com.urbanairship, not served): push notifications: the manager, the listener the app
// implements, and what a notification carries.
package com.urbanairship.push

import com.urbanairship.actions.ActionValue

class PushManager {
    /**
     * Nothing here calls this listener, as no push is received; the Airship SDK calls it on each
     * notification event.
     */
    var notificationListener: NotificationListener? = null
    var userNotificationsEnabled = false
        private set

    fun setUserNotificationsEnabled(enabled: Boolean) {
        userNotificationsEnabled = enabled
    }
}

class PushMessage(val alert: String?, val actions: Map<String, ActionValue>)

class NotificationInfo(val message: PushMessage, val notificationId: Int)

class NotificationActionButtonInfo(val buttonId: String, val isForeground: Boolean)

interface NotificationListener {
    fun onNotificationPosted(notificationInfo: NotificationInfo)

    fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean

    fun onNotificationForegroundAction(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo): Boolean

    fun onNotificationBackgroundAction(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo)

    fun onNotificationDismissed(notificationInfo: NotificationInfo)
}
