package am.planogr.planogram.feed.activity.data.impl

/**
 * Card state is kept per string id as two separate flags, seen and dismissed. Every operation
 * suspends, so callers need a coroutine.
 */
interface CardStateHandler {

    /**
     * Marks the cards with the given [id]s as seen.
     */
    suspend fun trackSeenCards(vararg id: String)

    /**
     * Whether the card with the given [id] has been seen already [false] or is new [true].
     */
    suspend fun isCardNew(id: String): Boolean

    /**
     * Returns the amount of unseen cards for the given list of [cardIds] that return true by
     * [predicate].
     */
    suspend fun getUnseenCardCount(cardIds: List<String>, predicate: ((String) -> Boolean)): Int

    /**
     * Marks the card with the given [id] as dismissed/acted upon and therefore not visible anymore.
     *
     * When done, calls [callback].
     */
    suspend fun dismissCard(id: String, callback: (() -> Unit))

    /**
     * Returns whether the card with the given [id] has been dismissed.
     */
    suspend fun hasCardBeenDismissed(id: String): Boolean
}
