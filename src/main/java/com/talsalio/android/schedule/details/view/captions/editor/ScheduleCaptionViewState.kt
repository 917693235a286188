/*
 * Holds the caption editor's render state: title, hint, caption text, and Characters, Mentions and
 * Hashtags values, each built with default constructors.
 */
package com.talsalio.android.schedule.details.view.captions.editor

import com.talsalio.android.arch.PGViewState

internal data class ScheduleCaptionViewState(
    val captionTitle: String = "",
    val hint: String = "",
    val caption: String = "",
    val characters: Characters = Characters(),
    val mentions: Mentions = Mentions(),
    val hashtags: Hashtags = Hashtags()
) : PGViewState
