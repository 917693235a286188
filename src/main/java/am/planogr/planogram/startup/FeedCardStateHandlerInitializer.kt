/*
 * App Startup initializer with no dependencies that logs its start and then initializes the
 * DataStore-based feed card state handler with the application context.
 */
package am.planogr.planogram.startup

import am.planogr.corelib.utils.Logger
import am.planogr.planogram.feed.activity.data.impl.DataStoreCardStateHandler

import android.content.Context

import androidx.startup.Initializer

class FeedCardStateHandlerInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        Logger.i("Start-up", "FeedCardStateHandlerInitializer - started")
        DataStoreCardStateHandler.init(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

}
