/*
 * Drives the schedule edit screen by listening to ScheduleStore changes and handling Save. Each
 * change refreshes the title from the repository and may raise a hashtag-removal snackbar. Save
 * checks the caption first and, only when it is Valid, exits with RESULT_OK and the current
 * schedule as an extra. State and effects go out through the PGViewModel base via setState and
 * emitEffect.
 */
package com.talsalio.android.schedule.details.view

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Parcelable

import com.talsalio.android.arch.PGViewModel
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.android.schedule.details.data.ScheduleStore
import com.talsalio.android.schedule.details.models.Caption
import com.talsalio.android.schedule.details.models.CaptionLimitValidity
import com.talsalio.android.schedule.details.models.HashtagAdd
import com.talsalio.android.schedule.details.models.HashtagRemoval
import com.talsalio.android.schedule.details.models.Image
import com.talsalio.android.schedule.details.models.Video
import com.talsalio.android.schedule.details.validation.RealScheduleEditRepository
import com.talsalio.android.schedule.details.validation.ScheduleEditRepository
import com.talsalio.android.schedule.details.validation.caption.CaptionValidator
import com.talsalio.android.schedule.details.view.ScheduleEditViewEffect.Exit
import com.talsalio.android.schedule.details.view.ScheduleEditViewEffect.ShowSnackbar
import com.talsalio.android.schedule.details.view.ScheduleEditViewEvent.Save

class ScheduleEditViewModel private constructor(
    private val navigator: NavigationDispatcher,
    private val repository: ScheduleEditRepository,
    private val captionValidator: CaptionValidator
) : PGViewModel<ScheduleEditViewState, ScheduleEditViewEvent, ScheduleEditViewEffect>(
    ScheduleEditViewState()
) {

  init {
    addSource(ScheduleStore.scheduleChanges()) {
      // The title is refreshed before the edit kind is checked, so every change updates the
      // header, even one with a null edit.
      setState { copy(title = repository.header) }
      // Only HashtagRemoval leads to an effect. The other branches, including a null change,
      // evaluate to null and do nothing further.
      when (it?.edit) {
        null, Caption -> null
        HashtagRemoval -> showHashtagsRemoved()
        Image, Video, HashtagAdd -> null
      }
    }
  }

  override fun process(event: ScheduleEditViewEvent) {
    when (event) {
      Save -> validateAndSave()
    }
  }

  private fun showHashtagsRemoved() {
    val snack = repository.hashtagRemovalSnack

    emitEffect(
      ShowSnackbar(
        message = snack.message,
        actionLabel = snack.action?.text,
        actionOnClick = snack.action?.cta
      )
    )
  }

  private fun validateAndSave() {
    // Any result other than Valid returns here with no effect, so the screen stays open and
    // nothing is saved.
    if (captionValidator.isValid() != CaptionLimitValidity.Valid) return

    val data = Intent()
    // The cast picks putExtra's Parcelable overload. A null schedule goes in as a null extra.
    data.putExtra("updated_schedule", ScheduleStore.getSchedule() as Parcelable?)
    emitEffect(Exit(RESULT_OK, data))
  }

  companion object {
    /**
     * The constructor is private, so this is the way in; it takes the concrete
     * RealScheduleEditRepository, while the view model holds it as the interface.
     */
    internal fun create(
        navigator: NavigationDispatcher,
        repository: RealScheduleEditRepository,
        captionValidator: CaptionValidator
    ) = ScheduleEditViewModel(navigator, repository, captionValidator)
  }
}
