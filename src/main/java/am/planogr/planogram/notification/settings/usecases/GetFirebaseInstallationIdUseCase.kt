/*
 * Invoking this returns the repository's Firebase installation id, passing null through unchanged
 * when the repository has none.
 */
package am.planogr.planogram.notification.settings.usecases

import am.planogr.planogram.notification.settings.repository.NotificationSettingsRepository

class GetFirebaseInstallationIdUseCase(private val repository: NotificationSettingsRepository) {

    operator fun invoke(): String? {
        return repository.getFirebaseInstallationId()
    }
}
