/*
 * Builds the reminder-notification view model by constructing six use cases over two repositories
 * and passing through the group id, social set and date. The reminder repository backs five of
 * them, two of which also receive the Context. The schedule-detail repository backs only the
 * bookmark-preview use case.
 */
package am.planogr.planogram.remindernotification.ui

import am.planogr.planogram.remindernotification.repository.ReminderNotificationRepository
import am.planogr.planogram.remindernotification.usecase.ReminderNotificationCleanupLocalFilesUsecase
import am.planogr.planogram.remindernotification.usecase.ReminderNotificationDownloadAssetsUsecase
import am.planogr.planogram.remindernotification.usecase.ReminderNotificationFetchPlatformScheduleGroupUsecase
import am.planogr.planogram.remindernotification.usecase.ReminderNotificationGrantTikTokPermissionUsecase
import am.planogr.planogram.remindernotification.usecase.ReminderNotificationMarkAsPostedUsecase
import am.planogr.planogram.videoplatformdetail.repository.PlatformScheduleDetailRepository
import am.planogr.planogram.videoplatformdetail.usecases.PlatformScheduleDetailGetBookmarkPreviewUsecase

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ReminderNotificationViewModelFactory(
    private val context: Context,
    private val repository: ReminderNotificationRepository,
    private val repositoryScheduleDetail: PlatformScheduleDetailRepository,
    private val groupId: Int,
    private val socialSet: String,
    private val date: String,
) : ViewModelProvider.Factory {
    /**
     * modelClass is never consulted, and each call builds fresh use-case instances. The unchecked
     * cast to T relies on callers requesting the reminder view model class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Arguments are positional, so this order must match the parameter order of
        // ReminderNotificationViewModel.create.
        return ReminderNotificationViewModel.create(
            ReminderNotificationDownloadAssetsUsecase(context, repository),
            ReminderNotificationGrantTikTokPermissionUsecase(
                context,
                repository
            ),
            ReminderNotificationMarkAsPostedUsecase(repository),
            ReminderNotificationCleanupLocalFilesUsecase(repository),
            PlatformScheduleDetailGetBookmarkPreviewUsecase(
                repositoryScheduleDetail
            ),
            ReminderNotificationFetchPlatformScheduleGroupUsecase(
                repository
            ),
            groupId,
            socialSet,
            date,
        ) as T
    }
}
