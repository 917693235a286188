/*
 * Implements NotificationListener with empty handlers so subclasses override only the callbacks
 * they need. The opened and foreground action callbacks return false, meaning the event is not
 * consumed here.
 */
package com.talsalio.android.airship.push

import com.urbanairship.push.NotificationActionButtonInfo
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.NotificationListener

open class SimpleNotificationListener : NotificationListener {
    override fun onNotificationPosted(notificationInfo: NotificationInfo) {
    }

    override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean {
        return false
    }

    override fun onNotificationForegroundAction(
        notificationInfo: NotificationInfo,
        actionButtonInfo: NotificationActionButtonInfo
    ): Boolean {
        return false
    }

    override fun onNotificationBackgroundAction(
        notificationInfo: NotificationInfo,
        actionButtonInfo: NotificationActionButtonInfo
    ) {
    }

    override fun onNotificationDismissed(notificationInfo: NotificationInfo) {
    }
}
