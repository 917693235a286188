/*
 * Defines the closed set of one-shot effects for a schedule detail screen: resource-id or string
 * dialogs, separate progress show and hide effects, TikTok re-authentication, finishing with an
 * updated flag, and opening preview or post-now for a Schedule.
 */
package am.planogr.planogram.videoplatformdetail.ui

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.activityresult.auth.tiktok.SignInRequest
import com.talsalio.android.arch.PGViewStateEffect

/**
 * Being sealed, a when over these effects can be exhaustive without an else branch.
 */
sealed class PlatformScheduleDetailEffect : PGViewStateEffect() {

    data class DisplayDialogWithRes(
            val titleRes: Int,
            val messageRes: Int,
            val okLabel: Int
    ) : PlatformScheduleDetailEffect()

    /**
     * Unlike the other dialogs, carries a cancel label and an event object.
     */
    data class DisplayDialogWithResAndEvent(
            val titleRes: Int,
            val messageRes: Int,
            val okLabel: Int,
            val cancelLabel: Int,
            val event: PlatformScheduleDetailEvent
    ) : PlatformScheduleDetailEffect()

    data class DisplayDialogWithString(
            val titleRes: Int,
            val message: String,
            val okLabel: Int
    ) : PlatformScheduleDetailEffect()

    data class ShowProgressDialog(val stringResId: Int) : PlatformScheduleDetailEffect()

    /**
     * An object because hiding needs no data, so one shared instance serves every emission.
     */
    object HideProgressDialog : PlatformScheduleDetailEffect()

    data class NavigateToTikTokReauth(val signInRequest: SignInRequest) : PlatformScheduleDetailEffect()

    data class Finish(val isUpdated: Boolean) : PlatformScheduleDetailEffect()

    data class OpenPreview(val schedule: Schedule) : PlatformScheduleDetailEffect()

    data class OpenPostNow(val schedule: Schedule) : PlatformScheduleDetailEffect()
}
