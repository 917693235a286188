/*
 * Supplies ScheduleActionBarViewModel to the ViewModelProvider with a
 * RealScheduleActionBarValidator built from the current edit reason, the shared preferences
 * instance and the resource helper.
 */
package com.talsalio.android.schedule.details.view.actions

import am.planogr.corelib.manager.SharedPreferencesManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talsalio.android.arch.navigation.NavigationDispatcher
import com.talsalio.android.schedule.details.data.ScheduleStore
import com.talsalio.android.schedule.details.models.EditReason
import com.talsalio.android.schedule.details.validation.actionbar.RealScheduleActionBarValidator
import com.talsalio.base.resources.ResourceHelper

class ScheduleActionBarViewModelFactory(
    private val navigator: NavigationDispatcher,
    private val resources: ResourceHelper,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // When the store holds no edit reason, the validator treats the edit as a full schedule
        // edit. The reason is read once, when the view model is created.
        val reason = ScheduleStore.getEditReason() ?: EditReason.FullScheduleEdit
        val prefs = SharedPreferencesManager.getInstance()
        // modelClass is not consulted, so this factory always returns a
        // ScheduleActionBarViewModel.
        return ScheduleActionBarViewModel.create(navigator, RealScheduleActionBarValidator(reason, prefs, resources)) as T
    }
}
