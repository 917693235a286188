/*
 * Marks a card dismissed through the state handler, passing a no-op when no callback is given.
 */
package am.planogr.planogram.feed.activity.usecases

import am.planogr.planogram.feed.activity.data.impl.CardStateHandler

class MarkCardDismissed(private val handler: CardStateHandler) {

      suspend operator fun invoke(id: String, callback: (() -> Unit)? = null) = handler.dismissCard(id, callback ?: {})
}
