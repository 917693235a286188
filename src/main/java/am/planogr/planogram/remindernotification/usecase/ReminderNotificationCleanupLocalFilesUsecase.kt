/*
 * Exposes the repository's local-file cleanup for schedule assets as one callable step that
 * suspends until the repository finishes.
 */
package am.planogr.planogram.remindernotification.usecase

import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.remindernotification.repository.ReminderNotificationRepository

class ReminderNotificationCleanupLocalFilesUsecase(
    private val repository: ReminderNotificationRepository
) {

    /**
     * The result type is inferred from the repository call.
     */
    suspend operator fun invoke(assets: List<ScheduleAsset>) = repository.cleanupLocalFiles(assets)
}
