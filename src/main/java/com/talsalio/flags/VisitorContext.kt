/*
 * Keeps a string-keyed visitor context in memory and mirrors it as JSON in a preferences file. The
 * map is loaded once at construction, and the whole JSON is rewritten after every change.
 */
package com.talsalio.flags

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talsalio.base.preferences.TalsalioPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Singleton
class VisitorContext(@ApplicationContext context: Context)
    : TalsalioPreferences(context, "visitor-context") {

    companion object {
        private const val KEY_NAME = "visitor-context-pref"
    }

    /**
     * Replaced by the decoded map in init. Gson decodes JSON numbers into Double, so an Int 3
     * stored before a restart reads back as 3.0.
     */
    private var _cached: HashMap<String, Any> = HashMap()

    init {
        // When nothing is stored the map stays empty.
        getString(KEY_NAME)?.let {
            val type = object : TypeToken<HashMap<String, Any>>(){}.type
            _cached = Gson().fromJson(it, type)
        }
    }

    /**
     * Exposes the backing map itself, not a copy, so it reflects every later change.
     */
    @Suppress("UNCHECKED_CAST")
    val cached: Map<String, Any>
        get() = _cached

    operator fun get(key: String): Any? = _cached[key]

    operator fun set(key: String, value: Any) {
        _cached[key] = value
        persist()
    }

    /**
     * Despite the operator name, this returns nothing and removes the key from this store in
     * place.
     */
    operator fun minus(key: String) {
        _cached.remove(key)
        persist()
    }

    operator fun plusAssign(map: HashMap<String, Any>) {
        _cached.putAll(map)
        persist()
    }

    fun clear() {
        _cached.clear()
        persist()
    }

    /**
     * Serializes the full map on each call, so each mutation costs one full write.
     */
    private fun persist() = saveString(KEY_NAME, Gson().toJson(_cached))

}
