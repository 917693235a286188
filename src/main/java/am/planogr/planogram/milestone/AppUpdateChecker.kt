/*
 * Declares a single entry point for starting an app update check, with a force flag.
 */
package am.planogr.planogram.milestone

import android.content.Context

interface AppUpdateChecker {
    fun init(context: Context, isForceUpdate: Boolean)
}
