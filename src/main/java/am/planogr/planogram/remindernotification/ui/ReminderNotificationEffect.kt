/*
 * Defines the one-shot effects that the reminder-notification screen can be asked to perform, all
 * under a single sealed base. They cover showing and hiding a progress dialog, alert dialogs built
 * from resource ids or a ready string, share actions for several social networks, and finishing
 * the screen.
 */
package am.planogr.planogram.remindernotification.ui

import am.planogr.corelib.model.Schedule
import android.net.Uri
import com.talsalio.android.arch.PGViewStateEffect

/**
 * Being sealed, an exhaustive when expression over these effects must handle every subtype, so
 * adding one shows up wherever they are matched.
 */
sealed class ReminderNotificationEffect : PGViewStateEffect() {
    data class ShowProgressDialog(val messageId: Int) : ReminderNotificationEffect()
    object HideProgressDialog : ReminderNotificationEffect()
    data class DisplayDialogWithRes(
        val titleId: Int,
        val messageId: Int,
        val okLabelId: Int
    ) : ReminderNotificationEffect()

    data class DisplayDialogWithString(
        val titleId: Int,
        val message: String,
        val okLabelId: Int
    ) : ReminderNotificationEffect()

    /**
     * Both events default to null, so either button may be created without an event attached.
     */
    data class DisplayDialogWithResAndEvent(
        val titleId: Int,
        val messageId: Int,
        val okLabelId: Int,
        val cancelLabelId: Int,
        val eventOk: ReminderNotificationEvent? = null,
        val eventCancel: ReminderNotificationEvent? = null
    ) : ReminderNotificationEffect()

    /**
     * Only the Facebook, Twitter and LinkedIn effects carry isVideo, while Instagram carries a
     * Schedule instead and Pinterest carries no Uri.
     */
    data class ShareToFacebook(
        val uri: Uri,
        val isVideo: Boolean,
        val toClipboard: String,
        val tooltipResId: Int
    ) : ReminderNotificationEffect()
    data class ShareToInstagram(
        val schedule: Schedule,
        val uri: Uri,
        val toClipboard: String,
        val tooltipResId: Int
    ) : ReminderNotificationEffect()
    data class ShareToPinterest(
        val toClipboard: String,
        val tooltipResId: Int
    ) : ReminderNotificationEffect()
    data class ShareToTikTok(
        val uri: Uri,
        val toClipboard: String,
        val tooltipResId: Int
    ) : ReminderNotificationEffect()
    data class ShareToTwitter(
        val uri: Uri,
        val isVideo: Boolean,
        val toClipboard: String,
        val tooltipResId: Int
    ) : ReminderNotificationEffect()
    data class ShareToYoutube(
        val uri: Uri,
        val toClipboard: String,
        val tooltipResId: Int
    ) : ReminderNotificationEffect()
    data class ShareToLinkedin(
        val uri: Uri,
        val isVideo: Boolean,
        val toClipboard: String,
        val tooltipResId: Int
    ) : ReminderNotificationEffect()

    /**
     * A singleton with no payload, like HideProgressDialog.
     */
    object Finish: ReminderNotificationEffect()
}
