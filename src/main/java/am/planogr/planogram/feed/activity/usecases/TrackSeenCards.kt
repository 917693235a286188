/*
 * Marks the given card ids as seen by spreading the list into the handler's vararg call.
 */
package am.planogr.planogram.feed.activity.usecases

import am.planogr.planogram.feed.activity.data.impl.CardStateHandler

class TrackSeenCards(private val handler: CardStateHandler) {

      suspend operator fun invoke(cardIds: List<String>) = handler.trackSeenCards(*cardIds.toTypedArray())
}
