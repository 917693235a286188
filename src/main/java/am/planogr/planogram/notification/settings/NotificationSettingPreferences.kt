/*
 * Stores notification settings as key-value preferences through TalsalioPreferences: an on/off
 * flag per channel, a remind-again flag and two optional strings. The channel id itself is the
 * key, in the same store as the constant keys. The companion keeps a context set by init, which
 * must run before the no-argument getInstance().
 */
package am.planogr.planogram.notification.settings

import am.planogr.corelib.utils.SingletonHolder
import android.content.Context
import com.talsalio.base.preferences.TalsalioPreferences

class NotificationSettingPreferences private constructor(private val context: Context) : TalsalioPreferences(context) {

    companion object : SingletonHolder<NotificationSettingPreferences, Context>(::NotificationSettingPreferences) {

        lateinit var context : Context
        lateinit var prefs: NotificationSettingPreferences

        @JvmStatic
        fun init(context: Context) {
            this.context = context
        }

        @JvmStatic
        fun getInstance(): NotificationSettingPreferences {
            // Reading the lateinit context throws UninitializedPropertyAccessException if init was
            // never called.
            prefs = NotificationSettingPreferences.getInstance(context)
            return prefs
        }

        const val PREF_DONT_REMIND_DISABLED = "pref_dont_remind_notify"
        const val PREF_FIREBASE_TOKEN = "pref_token"
        const val PREF_INSTALLATION_ID = "pref_installation_id"
    }

    fun isChannelEnabled(id: String): Boolean {
        // An id that was never saved defaults to true, so a channel counts as enabled until it is
        // switched off.
        return getBoolean(id, true)
    }

    fun setChannelEnabled(id: String, enable: Boolean) {
        saveBoolean(id, enable)
    }

    /**
     * Defaults to true, so the reminder keeps showing until setRemindAgain(false) is saved.
     */
    fun shouldRemindAgain() : Boolean = getBoolean(PREF_DONT_REMIND_DISABLED, true)

    fun setRemindAgain(value: Boolean) = saveBoolean(PREF_DONT_REMIND_DISABLED, value)

    var firebaseToken: String?
        get() = getString(PREF_FIREBASE_TOKEN)
        set(value) {
            // A null value removes the key instead of storing anything, so later reads see it as
            // absent.
            if (value == null) {
                deleteObject(PREF_FIREBASE_TOKEN)
            } else {
                saveString(PREF_FIREBASE_TOKEN, value)
            }
        }

    var installationId: String?
        get() = getString(PREF_INSTALLATION_ID)
        set(value) {
            if (value == null) {
                deleteObject(PREF_INSTALLATION_ID)
            } else {
                saveString(PREF_INSTALLATION_ID, value)
            }
        }
}
