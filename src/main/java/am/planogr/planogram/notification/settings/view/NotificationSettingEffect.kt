/*
 * Defines the one-off effects the notification settings screen can emit: three fixed messages as
 * singleton objects, and a debug-info effect carrying a list of DebugText.
 */
package am.planogr.planogram.notification.settings.view

import am.planogr.planogram.notification.settings.view.debug.DebugText
import com.talsalio.android.arch.PGViewStateEffect

sealed class NotificationSettingEffect : PGViewStateEffect() {

    object ShowNotificationsOff : NotificationSettingEffect()

    object ShowErrorsOff : NotificationSettingEffect()

    object ShowRemindersOff : NotificationSettingEffect()

    data class OpenDebugInfo(val items: List<DebugText>) : NotificationSettingEffect()

}
