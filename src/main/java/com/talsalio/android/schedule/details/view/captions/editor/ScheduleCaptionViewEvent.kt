/*
 * User actions the view sends to the view model: each caption edit with the full text, plus the
 * save and cancel taps.
 */
package com.talsalio.android.schedule.details.view.captions.editor

import com.talsalio.android.arch.PGViewStateEvent

internal sealed class ScheduleCaptionViewEvent : PGViewStateEvent() {
    data class OnCaptionEdited(val caption: String) : ScheduleCaptionViewEvent()
    object OnSaveClicked : ScheduleCaptionViewEvent()
    object OnCancelClicked : ScheduleCaptionViewEvent()
}
