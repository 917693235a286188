/*
 * Static wrappers let Java callers check whether an intent resolves to an activity and read typed
 * extras with a fallback, by calling the Intent extension functions defined alongside. The
 * fallback's runtime type picks which retrieveExtra overload runs. Any type other than Boolean,
 * Byte, Char, Float, Int, Short or String skips the lookup and returns the fallback unchanged.
 */
package am.planogr.planogram.utils.extensions

import android.content.Context
import android.content.Intent

class IntentExtensions {
    companion object {
        @JvmStatic
        fun canIntentBeHandled(context: Context, intent: Intent?): Boolean {
            return intent != null && intent.canBeHandled(context)
        }

        /**
         * A null intent makes retrieveExtra return the fallback, so this never returns null unless
         * the fallback is null or a String extra is stored as null.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T : Any?> safelyHandleExtra(intent: Intent?, key: String, fallback: T): T {
            /* This is used to preserve the fallback type */
            @Suppress("USELESS_CAST")
            return when (fallback) {
                is Boolean -> intent.retrieveExtra(key, fallback)
                is Byte -> intent.retrieveExtra(key, fallback)
                is Char -> intent.retrieveExtra(key, fallback)
                is Float -> intent.retrieveExtra(key, fallback)
                is Int -> intent.retrieveExtra(key, fallback)
                is Short -> intent.retrieveExtra(key, fallback)
                is String -> intent.retrieveExtra(key, fallback)
                else -> fallback as Any?
            } as T
        }

        /**
         * A null intent returns null rather than the fallback; with a non-null intent it reads the
         * extra just as safelyHandleExtra does.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T : Any?> safelyHandleNullableExtra(intent: Intent?, key: String, fallback: T): T? {
            return when (fallback) {
                is Boolean -> intent?.retrieveExtra(key, fallback) ?: return null
                is Byte -> intent?.retrieveExtra(key, fallback) ?: return null
                is Char -> intent?.retrieveExtra(key, fallback) ?: return null
                is Float -> intent?.retrieveExtra(key, fallback) ?: return null
                is Int -> intent?.retrieveExtra(key, fallback) ?: return null
                is Short -> intent?.retrieveExtra(key, fallback) ?: return null
                is String -> intent?.retrieveExtra(key, fallback) ?: return null
                else -> return fallback
            } as T
        }

        /**
         * runCatching turns any exception thrown while reading or casting the extra into null, and
         * a null intent also yields null.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> safelyHandleSerializableExtra(intent: Intent?, key: String): T? {
            return runCatching { intent?.getSerializableExtra(key) as T? }.getOrNull()
        }
    }
}
