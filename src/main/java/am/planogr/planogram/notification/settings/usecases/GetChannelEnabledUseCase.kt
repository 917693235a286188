/*
 * Invoking this with a channel id returns the repository's answer on whether that notification
 * channel is enabled.
 */
package am.planogr.planogram.notification.settings.usecases

import am.planogr.planogram.notification.settings.repository.NotificationSettingsRepository

class GetChannelEnabledUseCase(private val repository: NotificationSettingsRepository) {

    operator fun invoke(id: String): Boolean {
        return repository.isChannelEnabled(id)
    }

}
