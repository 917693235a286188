/*
 * Invoking this returns the repository's flag for whether the reminder about disabled
 * notifications should still be shown.
 */
package am.planogr.planogram.notification.settings.usecases

import am.planogr.planogram.notification.settings.repository.NotificationSettingsRepository

class GetNotificationSettingsReminderUseCase(private val repository: NotificationSettingsRepository) {

    operator fun invoke(): Boolean {
        return repository.showDisabledReminder()
    }

}
