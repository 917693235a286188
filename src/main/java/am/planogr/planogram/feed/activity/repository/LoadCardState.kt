/*
 * Models a card load as in progress, succeeded with a card list, or failed with a message.
 */
package am.planogr.planogram.feed.activity.repository

import am.planogr.corelib.model.FeedCard

sealed class LoadCardState {
    data class Success(
        val cards: List<FeedCard>
    ) : LoadCardState()

    object InProgress : LoadCardState()

    data class Failure(
        val message: String
    ) : LoadCardState()
}
