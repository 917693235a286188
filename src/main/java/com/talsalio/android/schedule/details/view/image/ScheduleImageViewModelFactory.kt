/*
 * Builds a ScheduleImageViewModel from the navigator and repository passed in and the
 * SharedPreferencesManager instance, whatever class the ViewModelProvider asks for.
 */
package com.talsalio.android.schedule.details.view.image

import am.planogr.corelib.manager.SharedPreferencesManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talsalio.android.arch.navigation.NavigationDispatcher

/**
 * Factory for creating [ScheduleImageViewModel] instances.
 *
 * @see [NavigationDispatcher]
 */
class ScheduleImageViewModelFactory(
    private val navigator: NavigationDispatcher,
    private val repository: RealScheduleImageRepository
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked because create always returns a ScheduleImageViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ScheduleImageViewModel.create(navigator, SharedPreferencesManager.getInstance(), repository) as T
}
