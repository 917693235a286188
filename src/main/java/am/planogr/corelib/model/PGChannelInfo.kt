/*
 * Defines the built-in notification channels, each with an id, title and description.
 * NotificationChannelDefaults.get returns this list, and parse falls back to it on failure.
 */
package am.planogr.corelib.model

/**
 * Only the uploads channel passes an importance, IMPORTANCE_MIN. The other four use the
 * three-argument form.
 */
internal val defaultNotificationChannels = listOf(
    PGChannelInfo("manual_post_reminders",
            "Manual Posting Reminders",
            "Send a push notification when it is time to post."),
    PGChannelInfo("autopost_success",
            "Successful Auto Post Confirmation",
            "Send a push notification if auto post is successful."),
    PGChannelInfo("autopost_error",
            "Auto Post Errors",
            "Send a push notification if auto post fails to publish."),
    PGChannelInfo("news_and_announcements",
            "Acme News & Tips",
            "Stay up to date and learn about Acme features."),
    PGChannelInfo("uploads",
            "Upload Notifications",
            "Show a notification when Acme is uploading media.",
            PGChannelInfo.Importance.IMPORTANCE_MIN)
)
