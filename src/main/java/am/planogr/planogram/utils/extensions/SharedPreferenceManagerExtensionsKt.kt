/*
 * Reads the server Settings from the SharedPreferencesManager singleton afresh on each access.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.Settings

internal val serverSettings: Settings
    get() = SharedPreferencesManager.getInstance().serverSettings
