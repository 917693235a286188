/*
 * Closed set of settings inputs under PGViewStateEvent.
 */
package am.planogr.planogram.feed.settings.view

import com.talsalio.android.arch.PGViewStateEvent

sealed class SettingsViewEvent : PGViewStateEvent() {
    object LoadPreferences : SettingsViewEvent()
    object RefreshBilling : SettingsViewEvent()
    /**
     * Equality includes the lambda, compared by reference, so events with the same key are
     * unequal.
     */
    data class PreferenceClick(val key: String, val sideEffect: () -> Unit) : SettingsViewEvent()
}
