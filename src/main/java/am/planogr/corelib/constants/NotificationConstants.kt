/*
 * Holds string keys for six notification categories. MARKETING's value differs from its name.
 */
package am.planogr.corelib.constants

object NotificationConstants {
    const val UPLOADS = "uploads"
    const val AUTOPOST_SUCCESS = "autopost_success"
    const val AUTOPOST_ERROR = "autopost_error"
    const val MANUAL_POST_REMINDERS = "manual_post_reminders"
    const val MARKETING = "news_and_announcements"
    const val KITCHEN_SINK = "kitchen_sink"
}
