/*
 * App Startup initializer that creates the DeviceManager singleton by calling getInstance and
 * discarding the result. It runs only after RestManagerInitializer.
 */
package am.planogr.planogram.startup

import am.planogr.corelib.utils.Logger
import am.planogr.planogram.manager.DeviceManager

import android.content.Context

import androidx.startup.Initializer

class DeviceManagerInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        Logger.i("Start-up", "DeviceManagerInitializer - started")
        DeviceManager.getInstance()
    }

    // DeviceManager reads SharedPreferencesManager as it is created.
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(RestManagerInitializer::class.java)
    }
}
