/*
 * Downloads schedule assets by passing them, with the Context captured at construction, to the
 * repository.
 */
package am.planogr.planogram.remindernotification.usecase

import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.remindernotification.repository.ReminderNotificationRepository
import android.content.Context

class ReminderNotificationDownloadAssetsUsecase(
    private val context: Context,
    private val repository: ReminderNotificationRepository
) {

    /**
     * The invoke operator lets callers write usecase(assets), and the list is not filtered first.
     */
    suspend operator fun invoke(assets: List<ScheduleAsset>) = repository.downloadAssets(context, assets)
}
