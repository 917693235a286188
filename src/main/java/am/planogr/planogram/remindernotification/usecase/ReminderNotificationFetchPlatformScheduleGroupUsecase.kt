/*
 * Fetches the platform posts of one schedule group by id through the repository.
 */
package am.planogr.planogram.remindernotification.usecase

import am.planogr.planogram.model.PlatformPost
import am.planogr.planogram.remindernotification.repository.ReminderNotificationRepository

class ReminderNotificationFetchPlatformScheduleGroupUsecase(
    private val repository: ReminderNotificationRepository
) {

    /**
     * A null result from the repository is returned unchanged.
     */
    suspend operator fun invoke(id: Int): List<PlatformPost>? = repository.fetchPlatformScheduleGroup(id)
}
