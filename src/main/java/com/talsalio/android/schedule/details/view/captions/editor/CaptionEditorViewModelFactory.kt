/*
 * Builds caption editor view models. Every view model it creates shares one RealCaptionValidator,
 * made when the factory is constructed. The edit reason is read from ScheduleStore at that time,
 * and falls back to FullScheduleEdit when none is set.
 */
package com.talsalio.android.schedule.details.view.captions.editor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talsalio.android.schedule.details.data.ScheduleStore
import com.talsalio.android.schedule.details.models.EditReason
import com.talsalio.android.schedule.details.validation.caption.RealCaptionValidator
import com.talsalio.base.resources.ResourceHelper

internal class CaptionEditorViewModelFactory(val resourceHelper: ResourceHelper) :
    ViewModelProvider.Factory {

    val reason: EditReason = ScheduleStore.getEditReason() ?: EditReason.FullScheduleEdit

    private val validator: RealCaptionValidator = RealCaptionValidator(reason, resourceHelper)

    /**
     * The modelClass argument is ignored, and the cast is not checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        CaptionEditorViewModel.create(validator) as T
}
