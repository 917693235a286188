/*
 * Groups settings rows under a keyed, titled category. The base class defaults to no rows. The
 * WithMetadata variant also carries a metadata string, which takes part in its data-class
 * equality, unlike Normal.
 */
package am.planogr.planogram.feed.settings.data

import am.planogr.planogram.feed.settings.view.CategoryKey

sealed class PGPreferenceCategory(
    open val key: CategoryKey,
    open val title: String,
    open val preferences: List<PGPreference> = emptyList()
) {
    data class Normal(
        override val key: CategoryKey,
        override val title: String,
        override val preferences: List<PGPreference>
    ) : PGPreferenceCategory(key, title, preferences)

    data class WithMetadata(
        override val key: CategoryKey,
        override val title: String,
        override val preferences: List<PGPreference>,
        val metadata: String
    ) : PGPreferenceCategory(key, title, preferences)
}
