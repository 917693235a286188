/*
 * Caption preview state: caption text and hint, each empty by default.
 */
package com.talsalio.android.schedule.details.view.captions.preview

import com.talsalio.android.arch.PGViewState

data class ScheduleCaptionPreviewViewState(
    val caption: String = "",
    val hint: String = ""
) : PGViewState
