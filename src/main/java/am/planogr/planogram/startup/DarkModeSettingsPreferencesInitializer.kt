/*
 * App Startup initializer with no dependencies that logs its start and then initializes the dark
 * mode settings preferences with the application context.
 */
package am.planogr.planogram.startup

import am.planogr.corelib.utils.Logger
import am.planogr.planogram.more.darkmode.DarkModeSettingsPreferences

import android.content.Context

import androidx.startup.Initializer

class DarkModeSettingsPreferencesInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        Logger.i("Start-up", "DarkModeSettingsPreferencesInitializer - started")
        DarkModeSettingsPreferences.init(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
