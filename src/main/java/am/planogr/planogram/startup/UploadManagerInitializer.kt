/*
 * Registers UploadManager with AndroidX App Startup: create logs a start-up line and initializes
 * UploadManager with the context, after RestManagerInitializer runs as a declared dependency.
 */
package am.planogr.planogram.startup

import am.planogr.corelib.utils.Logger
import am.planogr.planogram.manager.UploadManager
import android.content.Context
import androidx.startup.Initializer

class UploadManagerInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        Logger.i("Start-up", "UploadManagerInitializer - started")
        UploadManager.initialize(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(RestManagerInitializer::class.java)

}
