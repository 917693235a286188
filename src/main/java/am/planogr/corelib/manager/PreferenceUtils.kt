/*
 * Saves any object to shared preferences as a Gson JSON string under a key and reads it back as a
 * given class.
 */
package am.planogr.corelib.manager

import android.content.SharedPreferences

import com.google.gson.Gson

object PreferenceUtils {
    @JvmStatic
    fun saveAsJson(prefs: SharedPreferences, key: String?, obj: Any?) {
        prefs.edit().putString(key, Gson().toJson(obj)).commit()
    }

    @JvmStatic
    fun getFromJson(prefs: SharedPreferences, key: String?, objClass: Class<*>?): Any? {
        // A missing key returns null without calling Gson.
        prefs.getString(key, null)?.let {
            return Gson().fromJson(it, objClass)
        }
        return null
    }
}
