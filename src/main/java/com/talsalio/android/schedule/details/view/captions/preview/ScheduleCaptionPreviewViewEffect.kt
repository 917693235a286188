/*
 * Root effect type for the caption preview; CaptionEditor's renderViewEffect ignores every effect.
 */
package com.talsalio.android.schedule.details.view.captions.preview

import com.talsalio.android.arch.PGViewStateEffect

sealed class ScheduleCaptionPreviewViewEffect : PGViewStateEffect()
