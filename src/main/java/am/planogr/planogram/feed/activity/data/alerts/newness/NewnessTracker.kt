/*
 * Contract for tracking which feed card ids were seen; generateKey returns the id unchanged unless
 * overridden.
 */
package am.planogr.planogram.feed.activity.data.alerts.newness

interface NewnessTracker {
    fun generateKey(id: String): String = id

    suspend fun getUnseenCardCount(cardIds: List<String>, predicate: (String) -> Boolean): Int
    suspend fun hasCardBeenSeen(id: String): Boolean
    suspend fun markCardsSeen(id: Array<String>)
    suspend fun reset()
}
