/*
 * Stores which feed cards were dismissed as boolean flags in a Preferences DataStore file named
 * feed-card-dismissals, keyed by generateKey of each card id. init must run before any other call,
 * because store is lateinit and reading it earlier throws UninitializedPropertyAccessException.
 */
package am.planogr.planogram.feed.activity.data.alerts.dismissed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.preferencesKey
import androidx.datastore.preferences.createDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

object DataStoreDismissalTracker : DismissalTracker,
    CoroutineScope by CoroutineScope(Dispatchers.IO) {

    lateinit var store: DataStore<Preferences>

    @JvmStatic
    fun init(context: Context) {
        store = context.createDataStore("feed-card-dismissals")
    }

    override suspend fun markDismissed(id: String) {
        val key = preferencesKey<Boolean>(generateKey(id))
        coroutineScope {
            store.edit { prefs ->
                withContext(Dispatchers.Default) {
                    prefs[key] = true
                }
            }
        }
    }

    override suspend fun hasCardBeenDismissed(id: String): Boolean {
        val key = preferencesKey<Boolean>(generateKey(id))
        return coroutineScope {
            // An id that was never marked has no key and reads as false; first takes a single
            // snapshot of the stored data.
            store.data.first()[key] ?: false
        }
    }

    override suspend fun reset() {
        coroutineScope {
            // Removes every key in this store, so all dismissals are forgotten at once.
            store.edit { prefs ->
                prefs.clear()
            }
        }
    }

}
