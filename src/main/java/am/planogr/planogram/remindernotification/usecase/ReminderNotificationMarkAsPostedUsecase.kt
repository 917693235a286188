/*
 * Marks platform posts as posted through the repository, suspending until that call returns.
 */
package am.planogr.planogram.remindernotification.usecase

import am.planogr.planogram.remindernotification.repository.ReminderNotificationRepository

class ReminderNotificationMarkAsPostedUsecase(
    private val repository: ReminderNotificationRepository
) {

    /**
     * The ids are handed to the repository unchanged.
     */
    suspend operator fun invoke(platformPostIds: List<Int>) = repository.markPlatformPostsAsPosted(platformPostIds)
}
