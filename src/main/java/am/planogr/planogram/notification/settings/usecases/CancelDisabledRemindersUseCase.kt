/*
 * Invoking this records through the repository that the disabled-notifications reminder should no
 * longer be shown.
 */
package am.planogr.planogram.notification.settings.usecases

import am.planogr.planogram.notification.settings.repository.NotificationSettingsRepository

class CancelDisabledRemindersUseCase(private val repository: NotificationSettingsRepository) {

    operator fun invoke() {
        repository.cancelDisabledReminder()
    }
}
