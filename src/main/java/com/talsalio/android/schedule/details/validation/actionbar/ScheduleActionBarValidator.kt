/*
 * Defines the contract for the editor toolbar: which actions to build, and when to show the
 * remove-hashtags tooltip and mark it seen.
 */
package com.talsalio.android.schedule.details.validation.actionbar

import am.planogr.corelib.model.Schedule
import com.talsalio.android.schedule.details.models.EditReason
import com.talsalio.android.schedule.details.models.RemoveHashtagTooltip
import com.talsalio.android.schedule.details.view.actions.ScheduleAction

interface ScheduleActionBarValidator {
    fun hasHashtags(schedule: Schedule?): Boolean
    fun shouldShowRemoveHashtagsTooltip(schedule: Schedule?): RemoveHashtagTooltip
    /**
     * The reason given here chooses which seen flag is stored.
     */
    fun markRemoveHashtagsTooltipSeen(editReason: EditReason)
    fun buildActions(schedule: Schedule?, isPhotoEditorEnabled: Boolean?): List<ScheduleAction>
}
