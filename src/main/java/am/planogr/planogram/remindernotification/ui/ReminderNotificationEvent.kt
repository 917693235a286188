/*
 * Defines the closed set of events the reminder-notification screen can emit: four payload-free
 * singletons and two data classes, carrying a post with its copy data or a sound URL.
 */
package am.planogr.planogram.remindernotification.ui

import am.planogr.planogram.model.PlatformPost
import am.planogr.planogram.post.readyshare.CopyData

import com.talsalio.android.arch.PGViewStateEvent

sealed class ReminderNotificationEvent : PGViewStateEvent() {
    /**
     * Data class equality compares post and copyData, so Share events with equal fields are equal.
     */
    data class Share(
        val post: PlatformPost,
        val copyData: CopyData,
    ) : ReminderNotificationEvent()

    object Close : ReminderNotificationEvent()

    object Finish : ReminderNotificationEvent()

    object FetchPlatformPosts : ReminderNotificationEvent()

    data class GetSoundUrlPreview(
        val soundUrl: String,
    ) : ReminderNotificationEvent()

    object MarkAsPosted : ReminderNotificationEvent()
}
