/*
 * Keeps a persistent set of seen card ids in a Preferences DataStore to implement NewnessTracker.
 * init must run first to assign store. The other methods read or edit the single string-set entry
 * under prefKey: markCardsSeen merges ids into it, hasCardBeenSeen reads it once per call,
 * getUnseenCardCount calls hasCardBeenSeen per filtered id, and reset clears the store.
 */
package am.planogr.planogram.feed.activity.data.alerts.newness

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.preferencesSetKey
import androidx.datastore.preferences.createDataStore
import am.planogr.corelib.extensions.remainder
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object DataStoreNewnessTracker : NewnessTracker, CoroutineScope by CoroutineScope(Dispatchers.IO) {

    @JvmStatic
    fun init(context: Context) {
        store = context.createDataStore("feed-card-newness")
    }

    lateinit var store: DataStore<Preferences>

    /**
     * Only [String] sets are supported as preference values.
     */
    private inline fun <reified T> preferenceKey(name: String): Preferences.Key<Set<T>> {
        // Fails with IllegalArgumentException for any T other than String, so only the String key
        // below can be built.
        require(T::class == String::class) { "Only String sets are currently supported." }
        return preferencesSetKey<T>(name)
    }

    override suspend fun markCardsSeen(id: Array<String>) {
        store.edit { prefs ->
            val new = id.toList()
            // An absent key reads as an empty set, so the first call starts from nothing.
            val previous = (prefs[prefKey] ?: emptySet()).toList()

            LogInstrumentation.d(
                "newness",
                "tracking ${new.remainder(previous).size} new cards"
            )

            // Stores the union of old and new ids; for example, previous [a, b] plus new [b, c]
            // stores {a, b, c}.
            prefs[prefKey] = previous.plus(new).distinct().toSet()
        }
    }

    override suspend fun hasCardBeenSeen(id: String): Boolean {
        val currentSeenList = store.data.map { prefs ->
            prefs[prefKey]
        }.first().let { prev ->
            (prev ?: emptySet()).toList()
        }

        LogInstrumentation.d("newness", "current seen cards=$currentSeenList")

        return (id in currentSeenList).also {
            LogInstrumentation.d("newness", "$id seen=$it")
        }
    }

    /**
     * Each id that passes predicate triggers its own store read, so n ids cost n reads.
     */
    override suspend fun getUnseenCardCount(cardIds: List<String>, predicate: (String) -> Boolean): Int {
        return cardIds
            .filter(predicate)
            .filterNot { hasCardBeenSeen(it) }
            .size
    }

    private val prefKey = preferenceKey<String>("pref_seen_ids")

    override suspend fun reset() {
        // Removes every key in this store, not only prefKey.
        store.edit { prefs ->
            prefs.clear()
        }
    }
}
