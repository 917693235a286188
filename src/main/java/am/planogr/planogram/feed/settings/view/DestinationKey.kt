/*
 * Fixed string keys for settings entries that open something or run an action, from links and
 * support pages to theme, history, notifications, account editing and logout. Because the
 * hierarchy is sealed, a when over DestinationKey can be checked for completeness by the compiler.
 */
package am.planogr.planogram.feed.settings.view

sealed class DestinationKey(override val key: String) : SettingsKey(key) {

    object Hashtags : DestinationKey("pref_hashtags")
    object Blog : DestinationKey("pref_blog")
    object KnowledgeBase : DestinationKey("pref_knowledge_base")
    object ContactSupport : DestinationKey("pref_contact_support")
    object TermsOfUse : DestinationKey("pref_terms_of_use")
    object PrivacyPolicy : DestinationKey("pref_privacy_policy")
    object FollowIg : DestinationKey("pref_follow_ig")
    object FollowPinterest : DestinationKey("pref_follow_pinterest")
    object LeaveRating : DestinationKey("pref_leave_rating")
    object Theme : DestinationKey("pref_theme")
    object History : DestinationKey("pref_history")
    object Notifications: DestinationKey("pref_notifications")
    object EditAccount : DestinationKey("pref_edit_account")
    object LogOut: DestinationKey("pref_logout")
}
