/*
 * Turns screen events into notification checks, state updates and one-shot effects by using
 * injected use cases. On CheckSettings it first emits at most one warning effect, and only when a
 * reminder is due, testing the global switch before two named channels. It then recomputes whether
 * any debug info exists. ToolsClicked rebuilds the same debug list and sends it to the view, and
 * CancelReminders goes straight to its use case. Instances come only from create, because the
 * constructor is private.
 */
package am.planogr.planogram.notification.settings.view

import am.planogr.planogram.notification.settings.usecases.CancelDisabledRemindersUseCase
import am.planogr.planogram.notification.settings.usecases.GetChannelEnabledUseCase
import am.planogr.planogram.notification.settings.usecases.GetFirebaseInstallationIdUseCase
import am.planogr.planogram.notification.settings.usecases.GetFirebaseTokenUseCase
import am.planogr.planogram.notification.settings.usecases.GetNotificationSettingsReminderUseCase
import am.planogr.planogram.notification.settings.usecases.GetNotificationsEnabledUseCase
import am.planogr.planogram.notification.settings.view.NotificationSettingEffect.OpenDebugInfo
import am.planogr.planogram.notification.settings.view.NotificationSettingEffect.ShowErrorsOff
import am.planogr.planogram.notification.settings.view.NotificationSettingEffect.ShowNotificationsOff
import am.planogr.planogram.notification.settings.view.NotificationSettingEffect.ShowRemindersOff
import am.planogr.planogram.notification.settings.view.NotificationSettingsEvent.CancelReminders
import am.planogr.planogram.notification.settings.view.NotificationSettingsEvent.CheckSettings
import am.planogr.planogram.notification.settings.view.NotificationSettingsEvent.ToolsClicked
import am.planogr.planogram.notification.settings.view.debug.DebugText

import com.talsalio.android.arch.PGViewModel

/**
 * Each use case is invoked as a function again on every event; nothing is cached here.
 */
class NotificationSettingsViewModel private constructor(
    private val getFirebaseToken: GetFirebaseTokenUseCase,
    private val getFirebaseInstallationId: GetFirebaseInstallationIdUseCase,
    private val cancelDisabledReminders: CancelDisabledRemindersUseCase,
    private val isNotificationsEnabled: GetNotificationsEnabledUseCase,
    private val shouldRemindAboutNotifications: GetNotificationSettingsReminderUseCase,
    private val isChannelEnabled: GetChannelEnabledUseCase
) : PGViewModel<NotificationSettingsState, NotificationSettingsEvent, NotificationSettingEffect>(
    NotificationSettingsState()
) {

    override fun process(event: NotificationSettingsEvent) {
        when (event) {
            CancelReminders -> {
                cancelDisabledReminders()
            }
            CheckSettings -> {
                // Without a pending reminder no warning is emitted, but the debug visibility below
                // is still refreshed.
                if (shouldRemindAboutNotifications()) {
                    // The first failing check wins, so each CheckSettings shows at most one
                    // dialog. For example, notifications off with both channels off yields only
                    // ShowNotificationsOff. With everything enabled there is no effect, since the
                    // when has no else.
                    when {
                        !isNotificationsEnabled() -> emitEffect(ShowNotificationsOff)
                        !isChannelEnabled("manual_post_reminders") -> emitEffect(ShowRemindersOff)
                        !isChannelEnabled("autopost_error") -> emitEffect(ShowErrorsOff)
                    }
                }
                val debugInfo = getDebugInfo()
                // The debug item is visible when either entry has text: a text on one entry and
                // null on the other still gives true, and null on both gives false.
                val hasText = debugInfo.any { it.text != null }
                setState { copy(showDebugInfo = hasText) }
            }
            ToolsClicked -> {
                // The list is rebuilt on each click rather than reused from CheckSettings, so it
                // reflects the use cases at click time.
                emitEffect(OpenDebugInfo(getDebugInfo()))
            }
        }
    }

    /**
     * Always returns two entries, the installation id first and the token second.
     */
    private fun getDebugInfo(): List<DebugText> {
        val fid = getFirebaseInstallationId()
        val token = getFirebaseToken()
        return listOf(DebugText.FirebaseInstallation(fid), DebugText.FirebaseToken(token))
    }

    companion object {
        /**
         * Internal, so only code in this module can build the view model. The arguments pass
         * through in the constructor's order.
         */
        internal fun create(
            getFirebaseTokenUseCase: GetFirebaseTokenUseCase,
            getFirebaseInstallationIdUseCase: GetFirebaseInstallationIdUseCase,
            cancelDisabledRemindersUseCase: CancelDisabledRemindersUseCase,
            getNotificationsEnabledUseCase: GetNotificationsEnabledUseCase,
            getNotificationSettingsReminderUseCase: GetNotificationSettingsReminderUseCase,
            getChannelEnabledUseCase: GetChannelEnabledUseCase
        ): NotificationSettingsViewModel {
            return NotificationSettingsViewModel(
                getFirebaseTokenUseCase,
                getFirebaseInstallationIdUseCase,
                cancelDisabledRemindersUseCase,
                getNotificationsEnabledUseCase,
                getNotificationSettingsReminderUseCase,
                getChannelEnabledUseCase
            )
        }
    }
}
