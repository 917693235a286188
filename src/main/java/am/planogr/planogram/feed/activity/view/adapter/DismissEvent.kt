package am.planogr.planogram.feed.activity.view.adapter

/**
 * Sent when the user dismisses the card with this uuid.
 */
data class DismissEvent(val uid: String)
