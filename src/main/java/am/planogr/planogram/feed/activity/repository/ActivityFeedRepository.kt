package am.planogr.planogram.feed.activity.repository

import am.planogr.corelib.model.FeedCard

/**
 * Implemented by a fake that reads fixture data and by a gateway-backed repository.
 */
interface ActivityFeedRepository {

    /**
     * Loads and returns a list of cards.
     */
    suspend fun getCards(): List<FeedCard>
}
