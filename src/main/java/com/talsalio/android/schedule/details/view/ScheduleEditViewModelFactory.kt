/*
 * Builds ScheduleEditViewModel for the ViewModelProvider. The edit reason is read from
 * ScheduleStore when the factory is built, and one caption validator and one repository are made
 * with it. Each create call returns a new view model that shares those two instances and ignores
 * the requested class.
 */
package com.talsalio.android.schedule.details.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.android.schedule.details.data.ScheduleStore
import com.talsalio.android.schedule.details.models.EditReason
import com.talsalio.android.schedule.details.models.EditReason.FullScheduleEdit
import com.talsalio.android.schedule.details.validation.RealScheduleEditRepository
import com.talsalio.android.schedule.details.validation.caption.RealCaptionValidator
import com.talsalio.base.resources.ResourceHelper

class ScheduleEditViewModelFactory(
    private val navigator: NavigationDispatcher,
    resources: ResourceHelper
) : ViewModelProvider.Factory {

  /**
   * If no reason is stored, this falls back to FullScheduleEdit, and the validator and repository
   * are built from that.
   */
  val reason: EditReason = ScheduleStore.getEditReason() ?: FullScheduleEdit
  private val captionValidator = RealCaptionValidator(reason, resources)
  private val repository = RealScheduleEditRepository(reason, resources)

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return ScheduleEditViewModel.create(navigator, repository, captionValidator) as T
  }
}
