/*
 * Wraps one SharedPreferences instance, chosen at construction, with protected typed getters and
 * setters that subclasses use to build their own stored settings. Most writes use the KTX edit
 * block, which applies in the background. saveString alone passes commit = true, so its write is
 * finished when it returns. The string, boolean and int setters also log the stored value.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.utils.Logger

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.preference.PreferenceManager

open class TalsalioPreferences {

    private val TAG = "TalsalioPreferences"
    /**
     * Set once in the constructor, so every read and write in a subclass goes to this same file.
     */
    val preferences: SharedPreferences

    // Uses the named private preferences file, or the app's default preferences when no name is given
    @JvmOverloads
    constructor(context: Context, preferenceName: String? = null) {
        preferences = if (preferenceName != null) {
            context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        } else{
            PreferenceManager.getDefaultSharedPreferences(context)
        }

    }


    protected fun deleteObject(key: String){
        preferences.edit {
            remove(key)
        }
    }

    protected fun saveString(key: String, value: String) {
        // commit = true blocks until the write is stored, unlike saveStringAsync below, which
        // applies it later.
        preferences.edit(commit = true) {
            putString(key, value)
        }
        Logger.e(TAG, "str- $value")
    }

    protected fun saveStringAsync(key: String, value: String) {
        preferences.edit {
            putString(key, value)
        }
        Logger.e(TAG, "str- $value")
    }

    protected fun getString(key: String): String? {
        preferences.getString(key, null)?.let {
            return it
        }
        return null
    }

    protected fun saveBoolean(key: String, value: Boolean) {
        preferences.edit {
            putBoolean(key, value)
        }
        Logger.e(TAG, "bool- $value")
    }

    /**
     * JvmOverloads lets Java subclasses call getBoolean(key), which returns false for a missing
     * key.
     */
    @JvmOverloads
    protected fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    protected fun setLong(key: String, value: Long){
        preferences.edit {
            putLong(key, value)
        }
    }

    protected fun getLong(key: String): Long{
        // An absent key reads as 0, so a stored 0 and no entry cannot be told apart.
        return preferences.getLong(key, 0)
    }

    protected fun setStringSet(key: String, value: Set<String>?){
        preferences.edit {
            // A null value removes the key, as the SharedPreferences editor treats null that way.
            putStringSet(key, value)
        }
    }

    protected fun getStringSet(key: String): Set<String>?{
        return preferences.getStringSet(key, null)
    }

    protected fun saveIntAsync(key: String, value: Int) {
        preferences.edit {
            putInt(key, value)
        }
        Logger.e(TAG, "str- $value")
    }


    /**
     * This default has no JvmOverloads, so Java callers must pass defaultValue themselves.
     */
    protected fun getInt(key: String, defaultValue: Int = 0): Int {
        return preferences.getInt(key, defaultValue)
    }
}
