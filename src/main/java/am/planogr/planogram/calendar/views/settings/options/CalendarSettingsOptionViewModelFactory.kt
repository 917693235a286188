/*
 * Gives every request a CalendarSettingsOptionViewModel built on a new GetCalendarOptions over the
 * repository passed in, so all models from one factory share that repository.
 */
package am.planogr.planogram.calendar.views.settings.options

import am.planogr.planogram.calendar.views.settings.options.usecases.GetCalendarOptions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CalendarSettingsOptionViewModelFactory(
    private val repository: CalendarSettingsOptionRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CalendarSettingsOptionViewModel.create(GetCalendarOptions(repository)) as T
    }
}
