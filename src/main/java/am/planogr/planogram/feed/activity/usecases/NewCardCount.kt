/*
 * Counts unseen feed cards by passing their ids, plus a check for which ones are alert cards, to
 * the card state handler.
 */
package am.planogr.planogram.feed.activity.usecases

import am.planogr.corelib.model.CardType
import am.planogr.corelib.model.FeedCard
import am.planogr.planogram.feed.activity.data.impl.CardStateHandler

class NewCardCount(private val cardStateHandler: CardStateHandler) {

      suspend operator fun invoke(cards: List<FeedCard>): Int {
            // Cards with a null id are left out and so never counted.
            val cardIds = cards.mapNotNull(FeedCard::id)
            val isAlertCard: (String) -> Boolean = { id ->
                  cards.firstOrNull { it.id == id }?.cardType == CardType.alert
            }

            return cardStateHandler.getUnseenCardCount(cardIds, isAlertCard)
      }
}
