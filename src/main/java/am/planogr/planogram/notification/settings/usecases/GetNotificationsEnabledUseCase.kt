/*
 * Invoking this returns the repository's answer on whether notifications are enabled overall,
 * apart from any single channel.
 */
package am.planogr.planogram.notification.settings.usecases

import am.planogr.planogram.notification.settings.repository.NotificationSettingsRepository

class GetNotificationsEnabledUseCase(private val repository: NotificationSettingsRepository) {

    operator fun invoke(): Boolean {
        return repository.areNotificationsEnabled()
    }
}
