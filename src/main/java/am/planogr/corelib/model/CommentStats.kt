/*
 * Comment and post counts that default to zero, with an optional last-update time.
 */
package am.planogr.corelib.model

import java.util.Date

data class CommentStats(
    val comments: Long = 0L,
    val posts: Long = 0L,
    val lastUpdated: Date? = null
)
