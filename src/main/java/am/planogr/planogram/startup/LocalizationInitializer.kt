/*
 * Registers localization with AndroidX Startup: at app start it logs, then initializes
 * LocalizationProvider with the context, and it is ordered after AccountManagerInitializer.
 */
package am.planogr.planogram.startup

import am.planogr.corelib.utils.Logger
import android.content.Context
import androidx.startup.Initializer
import com.talsalio.segment.provider.LocalizationProvider

class LocalizationInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        Logger.i("Start-up", "LocalizationInitializer - started")
        LocalizationProvider.init(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // Startup runs every listed dependency's create first, so account state is ready before
        // LocalizationProvider.init is called.
        return listOf(AccountManagerInitializer::class.java)
    }
}
