/*
 * Events the caption preview sends to its view model; a caption click carries the tapped view as a
 * reference.
 */
package com.talsalio.android.schedule.details.view.captions.preview

import android.view.View
import com.talsalio.android.arch.PGViewStateEvent

sealed class ScheduleCaptionPreviewViewEvent : PGViewStateEvent() {
    data class OnCaptionClicked(val viewRef: View) : ScheduleCaptionPreviewViewEvent()
}
