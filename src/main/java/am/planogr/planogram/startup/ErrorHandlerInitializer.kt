/*
 * App Startup initializer with no dependencies that logs its start and then initializes the shared
 * ErrorHandler with the application context.
 */
package am.planogr.planogram.startup

import am.planogr.corelib.utils.Logger
import am.planogr.planogram.utils.ErrorHandler

import android.content.Context

import androidx.startup.Initializer

class ErrorHandlerInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        Logger.i("Start-up", "ErrorHandlerInitializer - started")
        ErrorHandler.init(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
