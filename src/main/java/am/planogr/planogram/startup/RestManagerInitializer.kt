/*
 * App Startup initializer that sets up preferences storage, the REST manager and the notification
 * setting preferences from the app context.
 */
package am.planogr.planogram.startup

import am.planogr.corelib.manager.RestManager
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.notification.settings.NotificationSettingPreferences

import android.content.Context

import androidx.startup.Initializer

class RestManagerInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        Logger.i("Start-up", "RestManagerInitializer - started")
        // RestManager.init reads the cached server settings, so the preferences go first.
        SharedPreferencesManager.init(context)
        RestManager.init(context)
        NotificationSettingPreferences.init(context)
    }

    /**
     * With no dependencies, App Startup may run this before any other initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
