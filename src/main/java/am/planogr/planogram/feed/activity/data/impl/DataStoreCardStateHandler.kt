/*
 * Implements the card state contract as a singleton that sends newness questions to
 * DataStoreNewnessTracker and dismissal questions to DataStoreDismissalTracker. init hands the
 * Context to both trackers.
 */
package am.planogr.planogram.feed.activity.data.impl

import am.planogr.planogram.feed.activity.data.alerts.dismissed.DataStoreDismissalTracker
import am.planogr.planogram.feed.activity.data.alerts.newness.DataStoreNewnessTracker
import android.content.Context

object DataStoreCardStateHandler : CardStateHandler {

    fun init(context: Context) {
        DataStoreDismissalTracker.init(context)
        DataStoreNewnessTracker.init(context)
    }

    override suspend fun trackSeenCards(vararg id: String) {
        // The spread copies the vararg into a new array before it is passed to the tracker.
        DataStoreNewnessTracker.markCardsSeen(arrayOf(*id))
    }

    override suspend fun isCardNew(id: String): Boolean {
        return !DataStoreNewnessTracker.hasCardBeenSeen(id)
    }

    override suspend fun getUnseenCardCount(cardIds: List<String>, predicate: (String) -> Boolean): Int {
        return DataStoreNewnessTracker.getUnseenCardCount(cardIds, predicate)
    }

    override suspend fun dismissCard(id: String, callback: () -> Unit) {
        // The callback runs only after markDismissed returns, so if that call throws, the callback
        // is never invoked.
        DataStoreDismissalTracker.markDismissed(id)
        callback()
    }

    override suspend fun hasCardBeenDismissed(id: String): Boolean {
        return DataStoreDismissalTracker.hasCardBeenDismissed(id)
    }
}
