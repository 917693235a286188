/*
 * Supplies the notification settings view model by wrapping one repository in six use case objects
 * and handing them all to NotificationSettingsViewModel.create. Each create call builds fresh use
 * case objects.
 */
package am.planogr.planogram.notification.settings.view

import am.planogr.planogram.notification.settings.repository.NotificationSettingsRepository
import am.planogr.planogram.notification.settings.usecases.CancelDisabledRemindersUseCase
import am.planogr.planogram.notification.settings.usecases.GetChannelEnabledUseCase
import am.planogr.planogram.notification.settings.usecases.GetFirebaseInstallationIdUseCase
import am.planogr.planogram.notification.settings.usecases.GetFirebaseTokenUseCase
import am.planogr.planogram.notification.settings.usecases.GetNotificationSettingsReminderUseCase
import am.planogr.planogram.notification.settings.usecases.GetNotificationsEnabledUseCase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class NotificationSettingsViewModelFactory(private val repository: NotificationSettingsRepository) : ViewModelProvider.Factory {

    /**
     * modelClass is never read, so whatever class is asked for, a NotificationSettingsViewModel
     * comes back. The cast to T is erased and unchecked, so a request for another type fails with
     * ClassCastException only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) = NotificationSettingsViewModel.create(
        getFirebaseTokenUseCase = GetFirebaseTokenUseCase(repository),
        getFirebaseInstallationIdUseCase = GetFirebaseInstallationIdUseCase(repository),
        cancelDisabledRemindersUseCase = CancelDisabledRemindersUseCase(repository),
        getNotificationsEnabledUseCase = GetNotificationsEnabledUseCase(repository),
        getNotificationSettingsReminderUseCase = GetNotificationSettingsReminderUseCase(repository),
        getChannelEnabledUseCase = GetChannelEnabledUseCase(repository)
    ) as T
}
