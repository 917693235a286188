/*
 * Result states for a comment-stats request: pending, loaded counts with an optional timestamp, or
 * a failure message.
 */
package am.planogr.planogram.feed.activity.comments.repository

import java.util.Date

sealed class UnreadCountState {

    object InProgress : UnreadCountState()

    data class Success(
        val count: Long,
        val posts: Long,
        val lastUpdated: Date?,
    ) : UnreadCountState()

    data class Failure(val message: String) : UnreadCountState()

}
