/*
 * Lists the events the action-bar view passes to ScheduleActionBarViewModel.process. Five are
 * parameterless singleton objects, and OnTooltipLearnMore carries a ScheduleAction.
 */
package com.talsalio.android.schedule.details.view.actions

import com.talsalio.android.arch.PGViewStateEvent

sealed class ScheduleActionViewEvent : PGViewStateEvent() {
    object OnPhotoEditorClick : ScheduleActionViewEvent()
    object OnCropClick : ScheduleActionViewEvent()
    object OnPreviewClick : ScheduleActionViewEvent()
    object OnTemplatesClick : ScheduleActionViewEvent()
    object OnRemoveHashtagsClicked : ScheduleActionViewEvent()
    data class OnTooltipLearnMore(val action: ScheduleAction) : ScheduleActionViewEvent()
}
