package com.talsalio.shared.data.mappers

import com.talsalio.shared.data.CommentStats
import java.util.Date
import unnamed.GatewayUserQuery

class GatewayUserCommentsToCommentStats: Mapper<GatewayUserQuery.Comments, CommentStats> {

    override suspend fun map(from: GatewayUserQuery.Comments?): CommentStats? =
        from?.let {
            // Missing counts become 0. A null or non-Date lastUpdated makes the cast throw.
            CommentStats(
                comments = it.comments?.toLong()?: 0L,
                lastUpdated = it.lastUpdated as Date,
                posts = it.posts?.toLong()?: 0L
            )
        }

}
