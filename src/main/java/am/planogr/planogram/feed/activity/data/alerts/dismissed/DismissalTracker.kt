/*
 * Defines how to record, query and clear card dismissals by id; by default the key is the id
 * unchanged.
 */
package am.planogr.planogram.feed.activity.data.alerts.dismissed

interface DismissalTracker {

    fun generateKey(id: String) = id

    suspend fun markDismissed(id: String)

    suspend fun hasCardBeenDismissed(id: String): Boolean

    suspend fun reset()

}
