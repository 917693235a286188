/*
 * Closed set of one-shot settings UI effects under PGViewStateEffect, so a `when` over them can be
 * exhaustive; cases without a payload are singletons, and the others carry the Intent, URL,
 * message or email they need.
 */
package am.planogr.planogram.feed.settings.view

import android.content.Intent
import com.talsalio.android.arch.PGViewStateEffect

sealed class SettingsViewEffect : PGViewStateEffect() {
    data class LaunchIntent(val intent: Intent) : SettingsViewEffect()
    data class LaunchHashtagUpgrade(val url: String) : SettingsViewEffect()
    object LaunchHashtagGroupVideoPlanner : SettingsViewEffect()
    data class Toast(val message: String) : SettingsViewEffect()
    object LaunchAppReview : SettingsViewEffect()
    object ShowThemeDialog : SettingsViewEffect()
    data class ShowLogOutDialog(val email: String) : SettingsViewEffect()
}
