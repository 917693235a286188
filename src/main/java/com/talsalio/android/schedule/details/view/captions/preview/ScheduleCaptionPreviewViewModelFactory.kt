/*
 * Builds caption preview view models that all share one validator. The validator is created with
 * the factory, from the store's edit reason and the given resources. The cast in create assumes
 * the caller asked for this view model type.
 */
package com.talsalio.android.schedule.details.view.captions.preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.android.schedule.details.data.ScheduleStore
import com.talsalio.android.schedule.details.models.EditReason
import com.talsalio.android.schedule.details.validation.caption.RealCaptionValidator
import com.talsalio.base.resources.ResourceHelper

class ScheduleCaptionPreviewViewModelFactory(
    private val navigator: NavigationDispatcher,
    resources: ResourceHelper
) : ViewModelProvider.Factory {

    /**
     * When the store holds no edit reason, a full schedule edit is assumed.
     */
    val reason = ScheduleStore.getEditReason() ?: EditReason.FullScheduleEdit
    private val validator = RealCaptionValidator(reason, resources)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ScheduleCaptionPreviewViewModel.create(
        navigator,
        validator
    ) as T
}
