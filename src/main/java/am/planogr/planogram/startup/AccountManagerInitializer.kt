/*
 * App Startup initializer that sets up the AccountManager singleton and then attaches the
 * Crashlytics manager as its account delegate.
 */
package am.planogr.planogram.startup

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.manager.CrashlyticsManager

import android.content.Context

import androidx.startup.Initializer

class AccountManagerInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        Logger.i("Start-up", "AccountManagerInitializer - started")
        // The manager must be initialized before getInstance is called on the next line;
        // RestManagerInitializer, listed below, runs before this.
        AccountManager.initializeManager()
        AccountManager.getInstance().apply {
            accountDelegate = CrashlyticsManager.getInstance()
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(RestManagerInitializer::class.java)
    }
}
