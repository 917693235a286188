/*
 * Drives the caption editor screen: the view sends events to process, which passes edits to the
 * validator and turns save and cancel into one-shot effects. The validator holds the caption text.
 * View state is rebuilt from the validator's getters after the caption is loaded and after every
 * edit, so the counters always show what the validator reports.
 */
package com.talsalio.android.schedule.details.view.captions.editor

import com.talsalio.android.arch.PGViewModel
import com.talsalio.android.schedule.details.data.ScheduleStore
import com.talsalio.android.schedule.details.models.CaptionLimitValidity
import com.talsalio.android.schedule.details.validation.caption.CaptionValidator

internal class CaptionEditorViewModel private constructor(
    private val validator: CaptionValidator
) : PGViewModel<ScheduleCaptionViewState, ScheduleCaptionViewEvent, ScheduleCaptionViewEffect>(
    ScheduleCaptionViewState()
) {

    companion object {

        internal fun create(
            validator: CaptionValidator
        ) = CaptionEditorViewModel(validator)
    }

    init {
        // Runs once, when the view model is built. If the store has no schedule, nothing is loaded
        // and the state stays as the initial ScheduleCaptionViewState.
        ScheduleStore.getSchedule()?.let { updateCounts(validator.loadCaption(it)) }
    }

    override fun process(event: ScheduleCaptionViewEvent) {
        when (event) {
            is ScheduleCaptionViewEvent.OnSaveClicked -> {
                // The check runs on the caption last passed to the validator, which is the text
                // from the latest OnCaptionEdited, not the text held in the view state.
                when (val isValid = validator.isValid()) {
                    is CaptionLimitValidity.CaptionLimitError -> {
                        // The title and message come from the error's component functions and go
                        // straight into the dialog.
                        val (title, message) = isValid
                        // The effects go out in order: first hide the keyboard, then show the
                        // dialog. The editor stays open, so the user can shorten the caption.
                        emitEffect(ScheduleCaptionViewEffect.HideKeyboard)
                        emitEffect(ScheduleCaptionViewEffect.ShowOverLimitDialog(title, message))
                    }
                    CaptionLimitValidity.Valid -> {
                        // The caption is saved only when it is Valid, and the save happens before
                        // the close effects are emitted.
                        validator.saveCaption()
                        emitEffect(ScheduleCaptionViewEffect.HideKeyboard)
                        emitEffect(ScheduleCaptionViewEffect.CloseEditor)
                    }
                }
            }
            is ScheduleCaptionViewEvent.OnCaptionEdited -> {
                // The validator must get the new text first, because updateCounts reads every
                // count and limit from the validator and does not compute them from the string.
                validator.updateCaption(event.caption)
                updateCounts(event.caption)
            }
            ScheduleCaptionViewEvent.OnCancelClicked -> {
                emitEffect(ScheduleCaptionViewEffect.HideKeyboard)
                emitEffect(ScheduleCaptionViewEffect.CloseEditor)
            }
        }
    }

    /**
     * Sets the title, the hint and all three counters in one setState. The caption argument only
     * fills the text field.
     */
    private fun updateCounts(caption: String) {
        setState {
            copy(
                captionTitle = validator.getCaptionTitle(),
                hint = validator.getCaptionHint(),
                caption = caption,
                characters = Characters(
                    count = validator.getCharacterCount(),
                    limit = validator.getMaxCharacters(),
                    check = validator.shouldCheckCharacterCount()
                ),
                mentions = Mentions(
                    count = validator.getMentions(),
                    limit = validator.getMaxMentions(),
                    check = validator.shouldCheckMentionCount()
                ),
                hashtags = Hashtags(
                    count = validator.getHashtags(),
                    limit = validator.getMaxHashtags(),
                    check = validator.shouldCheckHashtagCount()
                )
            )
        }
    }
}
