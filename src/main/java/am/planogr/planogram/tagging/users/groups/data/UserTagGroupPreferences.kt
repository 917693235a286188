/*
 * Stores two flags in the inherited preferences store, whether the feature and the how-to-apply
 * content have been seen, each reading false until a value is first saved under its key.
 */
package am.planogr.planogram.tagging.users.groups.data

import android.content.Context

import com.talsalio.base.preferences.TalsalioPreferences

class UserTagGroupPreferences(context: Context) : TalsalioPreferences(context) {

    var hasSeenFeature: Boolean
        get() = getBoolean(PREF_SEEN_FEATURE, false)
        set(value) = saveBoolean(PREF_SEEN_FEATURE, value)

    var hasSeenHowToApply: Boolean
        get() = getBoolean(PREF_SEEN_HOW_TO_APPLY, false)
        set(value) = saveBoolean(PREF_SEEN_HOW_TO_APPLY, value)

    companion object {

        const val PREF_SEEN_FEATURE = "pref_seen_user_tag_groups"
        const val PREF_SEEN_HOW_TO_APPLY = "pref_seen_apply_how"
    }
}
