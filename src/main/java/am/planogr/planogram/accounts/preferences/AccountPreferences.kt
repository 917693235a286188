/*
 * Persists two boolean flags, one per platform, through the TalsalioPreferences read and save
 * calls, each exposed as a read/write property keyed by a constant.
 */
package am.planogr.planogram.accounts.preferences

import android.content.Context

import com.talsalio.base.preferences.TalsalioPreferences

class AccountPreferences(context: Context): TalsalioPreferences(context) {
    companion object {
        const val HAS_TAPPED_ADD_PINTEREST = "pref_tapped_add_pinterest"
        const val HAS_TAPPED_ADD_TIKTOK = "pref_tapped_add_tiktok"
    }

    /**
     * Reads false until a value has been saved under the key.
     */
    var hasAddedPinterest: Boolean
        get() = getBoolean(HAS_TAPPED_ADD_PINTEREST, false)
        set(value) = saveBoolean(HAS_TAPPED_ADD_PINTEREST, value)

    var hasAddedTikTok: Boolean
        get() = getBoolean(HAS_TAPPED_ADD_TIKTOK, false)
        set(value) = saveBoolean(HAS_TAPPED_ADD_TIKTOK, value)
}
