/*
 * Reports whether a card id still counts as new, delegating entirely to the card state handler.
 */
package am.planogr.planogram.feed.activity.usecases

import am.planogr.planogram.feed.activity.data.impl.CardStateHandler

class IsCardNew(private val handler: CardStateHandler) {

      suspend operator fun invoke(id: String): Boolean = handler.isCardNew(id)
}
