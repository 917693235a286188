/*
 * At startup, installs a push listener that reads a link from an opened notification's message
 * actions and opens the dispatcher activity with that link as its data. Airship must take off
 * first, which the declared dependencies ensure.
 */
package am.planogr.planogram.startup

import am.planogr.planogram.dispatcher.DispatcherActivity

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.startup.Initializer

import com.talsalio.android.airship.push.SimpleNotificationListener
import com.talsalio.android.airship.startup.AirshipTakeoff
import com.urbanairship.UAirship
import com.urbanairship.actions.ActionValue
import com.urbanairship.push.NotificationInfo

class AirshipNotificationHandler : Initializer<Unit> {

    override fun create(context: Context) {
        UAirship.shared {
            it.pushManager.notificationListener =
                    object : SimpleNotificationListener() {
                        override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean {
                            // Without a string value for that action, the listener returns false
                            // and reports the open as not handled.
                            val link =
                                    (notificationInfo.message.actions["^d"] as ActionValue?)?.string
                                            ?: return false
                            context.startActivity(Intent(context, DispatcherActivity::class.java).apply {
                                // The startup context is not an activity, so a new task is
                                // required to start one from it.
                                flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK
                                data = Uri.parse(link)
                            })
                            return true
                        }
                    }
        }
    }

    /**
     * Makes this initializer run after the Airship takeoff initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
            mutableListOf(AirshipTakeoff::class.java)
}
