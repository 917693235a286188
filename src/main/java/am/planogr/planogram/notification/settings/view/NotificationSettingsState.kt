/*
 * Screen state that only decides whether the debug menu item is visible.
 */
package am.planogr.planogram.notification.settings.view

import com.talsalio.android.arch.PGViewState

data class NotificationSettingsState(
    val showDebugInfo: Boolean = false
) : PGViewState
