/*
 * Supplies notification channel definitions, either the built-in list or a list parsed from a JSON
 * array string.
 */
package am.planogr.corelib.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class NotificationChannelDefaults {
    companion object {
        @JvmStatic
        fun get(): List<PGChannelInfo> {
            return defaultNotificationChannels
        }

        @JvmStatic
        fun parse(string: String): List<PGChannelInfo> {
            // Any exception while parsing falls back to the built-in list instead of failing.
            return try {
                val gson = Gson()
                // The TypeToken keeps the generic element type, so Gson builds PGChannelInfo
                // objects.
                val listType = object : TypeToken<List<PGChannelInfo>>() {}.type
                gson.fromJson(string, listType)
            } catch (ex: Exception) {
                get()
            }
        }
    }
}
