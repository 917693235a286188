/*
 * App Startup initializer with no dependencies that logs its start and then calls
 * AndroidThreeTen.init with the context to load the ThreeTen time-zone data.
 */
package am.planogr.planogram.startup

import am.planogr.corelib.utils.Logger

import android.content.Context

import androidx.startup.Initializer

import com.jakewharton.threetenabp.AndroidThreeTen

class AndroidThreeTenInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        Logger.i("Start-up", "AndroidThreeTenInitializer - started")
        AndroidThreeTen.init(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

}
