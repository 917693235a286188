/*
 * Defines the closed set of effect values, each a PGViewStateEffect, covering paged load progress,
 * navigation targets, progress and message dialogs, and an upsell prompt. Because the class is
 * sealed, a when over these values can be exhaustive, so adding a variant makes every such when
 * handle it.
 */
package am.planogr.planogram.videoplatform.ui

import am.planogr.corelib.model.PlatformSchedule
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.Workspace
import am.planogr.planogram.videoplatform.repository.ErrorRecord

import com.talsalio.android.arch.PGViewStateEffect

sealed class PlatformScheduleSelectionEffect : PGViewStateEffect() {
    /**
     * Carries the same tab and page fields as LoadFinished, so the two can be matched up; tab may
     * be null.
     */
    data class LoadStarted(
        val tab: PlatformScheduleTab?,
        val page: Int
    ) : PlatformScheduleSelectionEffect()

    data class LoadFinished(
        val tab: PlatformScheduleTab?,
        val page: Int,
        val error: ErrorRecord?
    ) : PlatformScheduleSelectionEffect()

    data class OpenPostNow(
        val schedule: Schedule
    ) : PlatformScheduleSelectionEffect()

    data class OpenDetail(
        val platformSchedule: PlatformSchedule
    ) : PlatformScheduleSelectionEffect()

    /**
     * Variants without data are singleton objects, so every use is the same instance.
     */
    object CreatePost : PlatformScheduleSelectionEffect()
    object ShowBookmarks : PlatformScheduleSelectionEffect()
    object HideProgressDialog : PlatformScheduleSelectionEffect()

    data class ShowProgressDialog(
        val stringResId: Int
    ) : PlatformScheduleSelectionEffect()

    data class DisplayDialogWithRes(
        val titleRes: Int,
        val messageRes: Int,
        val okLabel: Int
    ) : PlatformScheduleSelectionEffect()

    /**
     * Differs from DisplayDialogWithRes only in taking the message as a ready String; the title
     * and label stay Int values.
     */
    data class DisplayDialogWithString(
        val titleRes: Int,
        val message: String,
        val okLabel: Int
    ) : PlatformScheduleSelectionEffect()

    data class OpenGroupDetail(val groupId: Int) : PlatformScheduleSelectionEffect()
    data class OpenWorkspaceManagementScreen(val workspace: Workspace) :
        PlatformScheduleSelectionEffect()

    data class ShowUpgradeUpsell(val referrer: String) : PlatformScheduleSelectionEffect()
}
