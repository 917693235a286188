/*
 * App Startup initializer with no dependencies that logs its start and then initializes FontHelper
 * with the application context.
 */
package am.planogr.planogram.startup

import am.planogr.corelib.utils.Logger
import am.planogr.planogram.fonts.FontHelper

import android.content.Context

import androidx.startup.Initializer

class FontHelperInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        Logger.i("Start-up", "FontHelperInitializer - started")
        FontHelper.initialize(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
