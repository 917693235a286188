/*
 * Base for calendar settings fragments, giving them navigation and a view model shared through the
 * hosting activity. The repository and view model are created lazily on first access; because the
 * ViewModelProvider is scoped to the activity, every fragment in that activity gets the same
 * CalendarSettingsViewModel, and only the first lookup runs the factory, wiring all eight use
 * cases to the first requesting fragment's repository. navigateTo and goBack forward to the
 * activity captured in onAttach and do nothing if it does not implement SettingNavigationImpl.
 */
package am.planogr.planogram.calendar.views.settings

import am.planogr.planogram.architecture.BaseViewModelFactory
import am.planogr.planogram.architecture.StateDrivenFragment
import am.planogr.planogram.calendar.repository.settings.CalendarSettingsRepositoryImpl
import am.planogr.planogram.calendar.usecases.GetCalendarSettingsForRegionUsecase
import am.planogr.planogram.calendar.usecases.LoadCalendarSettingsUsecase
import am.planogr.planogram.calendar.usecases.SaveCalendarSettingsUsecase
import am.planogr.planogram.calendar.usecases.ToggleCalendarSettingUsecase
import am.planogr.planogram.calendar.views.settings.options.firstweekday.usecases.GetFirstDayOfWeekUsecase
import am.planogr.planogram.calendar.views.settings.options.firstweekday.usecases.LoadWeekDaysUsecase
import am.planogr.planogram.calendar.views.settings.options.firstweekday.usecases.SaveWeekDayUseCase
import am.planogr.planogram.calendar.views.settings.options.firstweekday.usecases.SetWeekDayUseCase

import android.content.Context

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

abstract class CalendarSettingsBaseFragment<VB : ViewBinding> :
    StateDrivenFragment<CalendarSettingsViewState.CalendarSettingsRequest, CalendarSettingsViewState.CalendarSettingsResult, VB>() {
    /**
     * Navigator
     */
    private var navigator: SettingNavigationImpl? = null

    /**
     * Calendar Settings Repository
     */
    private val repository: CalendarSettingsRepositoryImpl by lazy { CalendarSettingsRepositoryImpl() }

    /**
     * shared calendar view model among calendar fragments
     */
    val viewModel: CalendarSettingsViewModel? by lazy {
        // Yields null when read while the fragment has no activity, and lazy keeps that null for
        // the fragment's lifetime.
        activity?.run {
            ViewModelProvider(this, BaseViewModelFactory {
                CalendarSettingsViewModel.create(
                    LoadCalendarSettingsUsecase(repository),
                    GetCalendarSettingsForRegionUsecase(repository),
                    ToggleCalendarSettingUsecase(repository),
                    SaveCalendarSettingsUsecase(repository),
                    LoadWeekDaysUsecase(repository),
                    SetWeekDayUseCase(repository),
                    SaveWeekDayUseCase(repository),
                    GetFirstDayOfWeekUsecase(repository))
            }).get(CalendarSettingsViewModel::class.java)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast leaves navigator null for a host that is not a SettingNavigationImpl.
        navigator = context as? SettingNavigationImpl
    }

    /**
     * Go region
     */
    fun navigateTo(region: Region) {
        navigator?.onRegionSelected(region)
    }

    /**
     * Go regions root
     */
    fun goBack() {
        navigator?.popBack()
    }
}
