/*
 * Fixed string keys for the settings categories, each a singleton subclass of SettingsKey so
 * category keys form their own type.
 */
package am.planogr.planogram.feed.settings.view

sealed class CategoryKey(override val key: String) : SettingsKey(key) {

    object SocialProfile : CategoryKey("category_social_profile")
    object Inspiration : CategoryKey("category_inspiration")
    object HelpSupport : CategoryKey("category_help_support")
    object About : CategoryKey("category_about")
    object Talsalio : CategoryKey("category_talsalio")
}
