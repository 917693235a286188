package am.planogr.planogram.startup

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.segment.destinations.FirebaseDestination
import am.planogr.planogram.segment.destinations.TalsalioDestination
import am.planogr.planogram.stats.identity.IdentityGenerator
import am.planogr.planogram.stats.properties.PropertyGenerator

import android.content.Context

import androidx.startup.Initializer

import com.talsalio.stats.StatTracker

/**
 * Gives StatTracker its destinations and its property and identity generators, so the events the
 * app tracks are sent. The firebase destination stays off until the server settings enable it.
 */
class StatTrackerInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        Logger.i("Start-up", "StatTrackerInitializer - started")
        val accountManager = AccountManager.getInstance()
        StatTracker.initializeWith(
            TalsalioDestination(context, accountManager),
            FirebaseDestination(context, accountManager)
        )
        StatTracker.definePropertyGenerator(PropertyGenerator())
        StatTracker.defineIdentifier(IdentityGenerator())
    }

    /**
     * The identity generator reads the signed-in user's id, so the account manager comes first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(AccountManagerInitializer::class.java)
    }
}
