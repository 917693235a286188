/*
 * Invoking this returns the Firebase token held by the repository as is, which may be null.
 */
package am.planogr.planogram.notification.settings.usecases

import am.planogr.planogram.notification.settings.repository.NotificationSettingsRepository

class GetFirebaseTokenUseCase(private val repository: NotificationSettingsRepository) {

    operator fun invoke(): String? {
        return repository.getFirebaseToken()
    }
}
