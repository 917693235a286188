/*
 * App Startup initializer with no dependencies that logs its start and then initializes the shared
 * AssetManager with the application context.
 */
package am.planogr.planogram.startup

import am.planogr.corelib.assetmanager.AssetManager
import am.planogr.corelib.utils.Logger

import android.content.Context

import androidx.startup.Initializer

class AssetManagerInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        Logger.i("Start-up", "AssetManagerInitializer - started")
        AssetManager.initialize(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
