/*
 * Answers whether the card with the given id was dismissed by asking the card state handler.
 */
package am.planogr.planogram.feed.activity.usecases

import am.planogr.planogram.feed.activity.data.impl.CardStateHandler

class HasCardBeenDismissed(private val handler: CardStateHandler) {

      suspend operator fun invoke(id: String): Boolean = handler.hasCardBeenDismissed(id)
}
