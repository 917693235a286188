package am.planogr.planogram.feed.settings.view

/**
 * The key of a settings entry; toString gives the key, which is used as the preference key.
 */
sealed class SettingsKey(open val key: String) {
    override fun toString(): String = key
}
