/*
 * Turns the query's comment counters into CommentStats, widening counts to Long and converting the
 * timestamp text to a java.util.Date through a threetenbp Instant.
 */
package com.talsalio.shared.data.mappers

import com.talsalio.shared.data.CommentStats
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Instant
import unnamed.GatewayUserQuery

class GatewayUserCommentsToCommentStats: Mapper<GatewayUserQuery.Comments, CommentStats> {

    override suspend fun map(from: GatewayUserQuery.Comments?): CommentStats? =
        from?.let {
            // Missing counts become 0. lastUpdated (the Moment scalar) arrives as its ISO-8601 text.
            CommentStats(
                comments = it.comments?.toLong()?: 0L,
                lastUpdated = (it.lastUpdated as? String)?.let { moment -> DateTimeUtils.toDate(Instant.parse(moment)) },
                posts = it.posts?.toLong()?: 0L
            )
        }

}
