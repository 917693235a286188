/*
 * Asks the repository to grant TikTok permission on a Uri, supplying the Context this use case was
 * built with.
 */
package am.planogr.planogram.remindernotification.usecase

import am.planogr.planogram.remindernotification.repository.ReminderNotificationRepository
import android.content.Context
import android.net.Uri

class ReminderNotificationGrantTikTokPermissionUsecase(
    private val context: Context,
    private val repository: ReminderNotificationRepository,
) {

    suspend operator fun invoke(uri: Uri) = repository.grantTikTokPermission(context, uri)
}
