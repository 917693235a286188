/*
 * Inputs that NotificationSettingsViewModel.process handles, one branch for each object.
 */
package am.planogr.planogram.notification.settings.view

import com.talsalio.android.arch.PGViewStateEvent

sealed class NotificationSettingsEvent : PGViewStateEvent() {
    object CheckSettings : NotificationSettingsEvent()
    object CancelReminders : NotificationSettingsEvent()
    object ToolsClicked : NotificationSettingsEvent()
}
