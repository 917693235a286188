/*
 * Keeps the last fetched token for each account id in an in-memory map that mirrors a JSON string
 * in preferences. The map is loaded once at construction, and every update, removal or clear
 * rewrites the whole map. Reads treat entries saved more than six hours ago as expired and remove
 * them.
 */
package am.planogr.corelib.tokens.storage

import am.planogr.corelib.extensions.now
import am.planogr.corelib.extensions.plusHours
import am.planogr.corelib.model.PlatformToken
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.retrofit.PlatformTokenDeserializer

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.talsalio.base.preferences.TalsalioPreferences

class TokenStorage(context: Context) : TalsalioPreferences(context) {
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(TokenStore::class.java, PlatformTokenDeserializer())
        .create()

    /**
     * Keyed by account id; each entry's expiration field holds the time it was saved, not an
     * expiry time.
     */
    private var tokenCache: MutableMap<String, TokenStore>

    init {
        val json = getString(PREF_TOKEN_STORAGE)
        val map = if (json != null) {
            val type = object : TypeToken<HashMap<String, TokenStore>>() {}.type
            gson.fromJson<HashMap<String, TokenStore>>(json, type)
        } else {
            null
        }
        tokenCache = map ?: mutableMapOf()
    }

    fun updateToken(account: SocialAccount, token: PlatformToken) {
        account.id?.let {
            // Accounts without an id or type are skipped; a missing type returns before anything
            // is persisted.
            tokenCache[it] = TokenStore(account.type ?: return, now, token)
            persist()
        }
    }

    fun removeToken(account: SocialAccount) {
        tokenCache.remove(account.id)
        persist()
    }

    fun getLastToken(account: SocialAccount): PlatformToken? {
        account.id?.let {
            val store = tokenCache[it] ?: return null
            // Example: a token saved at 09:00 is still served at 14:59, but a read at 15:01
            // removes and persists the removal, then returns null.
            val expire = store.expiration.plusHours(6)
            if (expire.before(now)) {
                removeToken(account)
                return null
            }
            return store.token
        } ?: return null
    }

    fun clear() {
        tokenCache.clear()
        persist()
    }

    private fun persist() {
        // Writing uses a plain Gson, while loading uses the instance with
        // PlatformTokenDeserializer registered for TokenStore.
        val json = Gson().toJson(tokenCache)
        saveString(PREF_TOKEN_STORAGE, json)
    }

    companion object {
        const val PREF_TOKEN_STORAGE = "pref_token_storage"
    }
}
