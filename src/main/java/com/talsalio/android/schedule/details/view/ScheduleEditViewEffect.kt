/*
 * One-shot effects for the schedule edit screen: a snackbar with an optional action, or an exit
 * carrying a result code.
 */
package com.talsalio.android.schedule.details.view

import android.content.Intent

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.talsalio.android.arch.PGViewStateEffect

sealed class ScheduleEditViewEffect : PGViewStateEffect() {
  data class ShowSnackbar(
      val message: String,
      val actionLabel: String? = null,
      val actionOnClick: (() -> Unit)? = null,
      val duration: Int = BaseTransientBottomBar.LENGTH_SHORT
  ) : ScheduleEditViewEffect()

  /**
   * data defaults to an empty Intent, so an exit without extras still passes a non-null Intent.
   */
  data class Exit(val result: Int, val data: Intent = Intent()) : ScheduleEditViewEffect()
}
