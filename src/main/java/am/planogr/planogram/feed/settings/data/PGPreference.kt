/*
 * Models one settings row with a key and title, either read-only or a destination row whose click
 * action is set after the row is built.
 */
package am.planogr.planogram.feed.settings.data

import am.planogr.planogram.feed.settings.view.DestinationKey
import am.planogr.planogram.feed.settings.view.SettingsKey

sealed class PGPreference(
    open val key: SettingsKey,
    open val title: String
) {
    data class ReadOnly(
        override val key: SettingsKey,
        override val title: String
    ) : PGPreference(key, title)

    data class Destination(
        override val key: DestinationKey,
        override val title: String
    ) : PGPreference(key, title) {
        /**
         * Defaults to a no-op and sits outside the constructor, so data-class equality and copy
         * ignore it.
         */
        var onClick: () -> Unit = {}
    }
}
