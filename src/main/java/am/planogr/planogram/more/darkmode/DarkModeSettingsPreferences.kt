/*
 * Keeps the app's night-mode choice in preferences and applies it to AppCompatDelegate whenever an
 * instance is built. Construction also runs a one-time reset: a flag that reads true until it is
 * first written forces the theme to follow the system, and the flag is then stored as false so
 * later instances keep the user's choice. Callers must run init before getInstance, because prefs
 * is lateinit.
 */
package am.planogr.planogram.more.darkmode

import am.planogr.corelib.manager.TalsalioPreferences
import am.planogr.corelib.utils.SingletonHolder

import android.content.Context
import android.content.res.Configuration

import androidx.appcompat.app.AppCompatDelegate

class DarkModeSettingsPreferences private constructor(private val appContext: Context) : TalsalioPreferences(appContext) {

    /**
     * Falls back to the process-wide default night mode when nothing has been saved yet.
     */
    var theme: Int
        get() = getInt(PREF_THEME,
                AppCompatDelegate.getDefaultNightMode())
        set(value) = saveIntAsync(PREF_THEME, value)

    private var darkModeForceDisabled: Boolean
        get() = getBoolean(PREF_NO_LONGER_FORCE_DISABLED, true)
        set(value) = saveBoolean(PREF_NO_LONGER_FORCE_DISABLED, value)

    init {
        if (darkModeForceDisabled) {
            theme = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            darkModeForceDisabled = false
        }

        AppCompatDelegate.setDefaultNightMode(theme)
    }

    fun isNightModeEnabled(): Boolean {
        return when (theme) {
            AppCompatDelegate.MODE_NIGHT_YES -> true
            AppCompatDelegate.MODE_NIGHT_NO -> false
            // For system-driven modes the answer comes from the current configuration: a uiMode of
            // 0x21 masked with 0x30 gives 0x20, which equals UI_MODE_NIGHT_YES, so the result is
            // true.
            AppCompatDelegate.MODE_NIGHT_UNSPECIFIED, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY ->
                appContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            else -> false
        }
    }

    companion object : SingletonHolder<DarkModeSettingsPreferences, Context>(::DarkModeSettingsPreferences) {
        private const val PREF_THEME = "pref_theme"
        private const val PREF_NO_LONGER_FORCE_DISABLED = "pref_remove_force_disable"

        lateinit var context: Context
        lateinit var prefs: DarkModeSettingsPreferences

        @JvmStatic
        fun init(context: Context) {
            Companion.context = context
            prefs = DarkModeSettingsPreferences(context)
        }

        @JvmStatic
        fun getInstance(): DarkModeSettingsPreferences {
            return prefs
        }
    }
}
