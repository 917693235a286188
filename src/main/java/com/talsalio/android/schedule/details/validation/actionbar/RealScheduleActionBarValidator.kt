/*
 * Decides which toolbar actions the schedule editor offers and whether the remove-hashtags tooltip
 * appears. Both depend on the constructor's editReason. Tooltip visibility combines a hashtag
 * count taken from the caption being edited with a seen flag in SharedPreferencesManager. That
 * flag is keyed by the reason's class simple name, so showing the tooltip and marking it seen must
 * use the same reason for it to stay hidden.
 */
package com.talsalio.android.schedule.details.validation.actionbar

import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.Schedule
import com.talsalio.android.schedule.details.R
import com.talsalio.android.schedule.details.extensions.getCaptionBeingEdited
import com.talsalio.android.schedule.details.extensions.hashtags
import com.talsalio.android.schedule.details.extensions.isVideo
import com.talsalio.android.schedule.details.models.EditReason
import com.talsalio.android.schedule.details.models.EditReason.EditFacebookAutoPost
import com.talsalio.android.schedule.details.models.EditReason.EditTwitterAutoPost
import com.talsalio.android.schedule.details.models.EditReason.FullScheduleEdit
import com.talsalio.android.schedule.details.models.EditReason.VideoPlanner
import com.talsalio.android.schedule.details.models.RemoveHashtagTooltip
import com.talsalio.android.schedule.details.view.actions.ScheduleAction
import com.talsalio.base.resources.ResourceHelper

class RealScheduleActionBarValidator(
    private val editReason: EditReason = EditReason.FullScheduleEdit,
    private val prefs: SharedPreferencesManager,
    private val resourceHelper: ResourceHelper,
) : ScheduleActionBarValidator {

    /**
     * A null schedule or a null caption counts as zero hashtags, so the result is false.
     */
    override fun hasHashtags(schedule: Schedule?): Boolean {
        val numHashtags = schedule?.getCaptionBeingEdited(editReason)?.hashtags() ?: 0
        return numHashtags > 0
    }

    /**
     * Both branches carry the same message and reason, and only show differs. The tooltip is shown
     * only when the caption has hashtags and no seen flag is stored for this reason. The flag is
     * read through the SharedPreferencesManager singleton rather than the injected prefs.
     */
    override fun shouldShowRemoveHashtagsTooltip(schedule: Schedule?) =
        if (!hasHashtags(schedule) || SharedPreferencesManager.getInstance().hasShownRemoveHashtagsTooltipFor(editReason.javaClass.simpleName)) {
            RemoveHashtagTooltip(show = false, message = getSocialText(), editReason = editReason)
        } else {
            RemoveHashtagTooltip(show = true, message = getSocialText(), editReason = editReason)
        }

    /**
     * The key comes from the argument's class, not the constructor's editReason, so callers must
     * pass the reason they were shown the tooltip for.
     */
    override fun markRemoveHashtagsTooltipSeen(editReason: EditReason) {
        SharedPreferencesManager.getInstance().setHasShownRemoveHashtagsTooltipFor(editReason.javaClass.simpleName, true)
    }

    /**
     * Example: an image that is not multi, with the photo editor enabled under FullScheduleEdit,
     * gives PhotoEditor, Preview, CaptionTemplates, RemoveHashTags. A video gives Preview,
     * CaptionTemplates, RemoveHashTags. A null schedule gives an empty list.
     */
    override fun buildActions(schedule: Schedule?, isPhotoEditorEnabled: Boolean?): List<ScheduleAction> {
        if (schedule == null) {
            return emptyList()
        }

        val baseActions = mutableListOf<ScheduleAction>(
            ScheduleAction.Preview()
        )

        if (!schedule.isVideo(editReason)) {

            // The edit action is inserted at index 0 so that it comes before Preview.
            baseActions.add(
                0,
                if (isPhotoEditorEnabled == true && !schedule.isMulti()) {
                    ScheduleAction.PhotoEditor()
                } else {
                    ScheduleAction.Crop()
                }
            )
        }

        val regularActions = mutableListOf(
            ScheduleAction.CaptionTemplates(),
            ScheduleAction.RemoveHashTags(enabled = hasHashtags(schedule))
        )
        when (editReason) {
            FullScheduleEdit,
            VideoPlanner -> {
                // default
            }
            EditFacebookAutoPost -> {
                // for Facebook, only enable crop/photo editor if media custom edits are enabled
                if (!prefs.serverSettings.isMediaCustomEditsEnabled) {
                    // Clearing removes Preview as well as crop or photo editor, so only
                    // CaptionTemplates and RemoveHashTags remain.
                    baseActions.clear()
                }
            }
            EditTwitterAutoPost -> {
                // for Twitter, only enable crop/photo editor if media custom edits are enabled
                if (!prefs.serverSettings.isMediaCustomEditsEnabled) {
                    baseActions.clear()
                }
            }
        }
        return (baseActions + regularActions).toList()
    }

    /**
     * The reason is mapped to a tooltip string resource, which is resolved with getText.
     */
    private fun getSocialText() = when (editReason) {
        is EditFacebookAutoPost -> R.string.new_feature_remove_hashtag_facebook_tooltip
        is EditTwitterAutoPost -> R.string.new_feature_remove_hashtag_twitter_tooltip
        FullScheduleEdit,
        VideoPlanner -> R.string.new_feature_remove_hashtag_tooltip
    }.let(resourceHelper::getText)
}
