/*
 * App Startup initializer with no dependencies that logs its start and then initializes the
 * MilestoneTracker with the application context.
 */
package am.planogr.planogram.startup

import am.planogr.corelib.utils.Logger
import am.planogr.planogram.milestone.MilestoneTracker

import android.content.Context

import androidx.startup.Initializer

class MilestoneInitializer: Initializer<Unit> {

    override fun create(context: Context) {
        Logger.i("Start-up", "MilestoneInitializer - started")
        MilestoneTracker.init(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

}
