/*
 * Wraps one SharedPreferences file behind protected typed getters and setters that subclasses use.
 * The file is chosen once, at construction: a named private file, or the app's default preferences
 * when no name is given. Most writes use apply, which queues the disk write. saveString uses
 * commit, which blocks until the write is done.
 */
package com.talsalio.base.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

open class TalsalioPreferences @JvmOverloads constructor(context: Context, preferenceName: String? = null): PGPreferences {

    private val TAG = "TalsalioPreferences"

    val preferences: SharedPreferences = if (preferenceName != null) {
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
    } else {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    protected fun deleteObject(key: String) {
        preferences.edit().remove(key).apply()
    }

    /**
     * This write blocks; saveStringAsync writes the same value without waiting on disk I/O.
     */
    protected fun saveString(key: String, value: String) {
        preferences.edit().putString(key, value).commit()
    }

    protected fun saveStringAsync(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    protected fun getString(key: String): String? {
        // Returns null when the key was never stored.
        return preferences.getString(key, null) ?: return null
    }

    protected fun saveBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    @JvmOverloads
    protected fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    protected fun setLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    protected fun getLong(key: String): Long {
        // An absent key reads as 0, which cannot be told apart from a stored 0.
        return preferences.getLong(key, 0)
    }

    protected fun setStringSet(key: String, value: Set<String>?) {
        preferences.edit().putStringSet(key, value).apply()
    }

    protected fun getStringSet(key: String): Set<String>? {
        // Under the SharedPreferences contract, callers must not modify the returned set.
        return preferences.getStringSet(key, null)
    }

    protected fun saveIntAsync(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    protected fun getInt(key: String, defaultValue: Int = 0): Int {
        return preferences.getInt(key, defaultValue)
    }

}
