/*
 * One-shot UI actions the view model emits: close the editor, hide the keyboard, or show an
 * over-limit dialog with a title and message.
 */
package com.talsalio.android.schedule.details.view.captions.editor

import com.talsalio.android.arch.PGViewStateEffect

internal sealed class ScheduleCaptionViewEffect : PGViewStateEffect() {
    object CloseEditor : ScheduleCaptionViewEffect()
    object HideKeyboard : ScheduleCaptionViewEffect()
    data class ShowOverLimitDialog(val title: String, val message: String) : ScheduleCaptionViewEffect()
}
