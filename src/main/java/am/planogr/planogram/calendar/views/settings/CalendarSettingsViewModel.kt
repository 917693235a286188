/*
 * Drives the calendar settings screen: each public action runs a use case and folds its outcome
 * into one immutable CalendarSettingsViewState, published through a LiveData of Event wrappers.
 * Every state change goes through an inform* method, which launches on the main dispatcher, takes
 * the current state from peekState and posts a copy with loading, request, result and errors
 * replaced. User intents (toggle, save) are first posted as requests, while the actual work is
 * done by toggleSetting, save and saveStartOfWeekDay. Results clear the pending request and
 * errors, errors clear request and result, and a request clears the previous result.
 */
package am.planogr.planogram.calendar.views.settings

import am.planogr.corelib.manager.GoogleAnalyticsManager
import am.planogr.corelib.model.CalendarSettings
import am.planogr.corelib.model.RegionInput
import am.planogr.corelib.utils.NonFatalThrowable
import am.planogr.planogram.R
import am.planogr.planogram.architecture.BaseStatefulViewModel
import am.planogr.planogram.architecture.Event
import am.planogr.planogram.architecture.ViewStateError
import am.planogr.planogram.architecture.ViewStateLoading
import am.planogr.planogram.architecture.ViewStateRequestImpl
import am.planogr.planogram.architecture.ViewStateResultImpl
import am.planogr.planogram.calendar.usecases.GetCalendarSettingsForRegionUsecase
import am.planogr.planogram.calendar.usecases.LoadCalendarSettingsUsecase
import am.planogr.planogram.calendar.usecases.SaveCalendarSettingsUsecase
import am.planogr.planogram.calendar.usecases.ToggleCalendarSettingUsecase
import am.planogr.planogram.calendar.views.settings.options.firstweekday.adapter.toUi
import am.planogr.planogram.calendar.views.settings.options.firstweekday.usecases.GetFirstDayOfWeekUsecase
import am.planogr.planogram.calendar.views.settings.options.firstweekday.usecases.LoadWeekDaysUsecase
import am.planogr.planogram.calendar.views.settings.options.firstweekday.usecases.SaveWeekDayUseCase
import am.planogr.planogram.calendar.views.settings.options.firstweekday.usecases.SetWeekDayUseCase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Calendar Settings ViewModel.
 */
class CalendarSettingsViewModel private constructor(
    private val loadSettingsUseCase: LoadCalendarSettingsUsecase,
    private val getSettingsForRegionUseCase: GetCalendarSettingsForRegionUsecase,
    private val toggleSettingUseCase: ToggleCalendarSettingUsecase,
    private val saveSettingChangesUseCase: SaveCalendarSettingsUsecase,
    private val loadWeekDaysUseCase: LoadWeekDaysUsecase,
    private val setWeekDayUseCase: SetWeekDayUseCase,
    private val saveWeekDayUseCase: SaveWeekDayUseCase,
    private val getFirstDayOfWeekUsecase: GetFirstDayOfWeekUsecase,
) : BaseStatefulViewModel<CalendarSettingsViewState>(),
    ViewStateRequestImpl<CalendarSettingsViewState.CalendarSettingsRequest>,
    ViewStateResultImpl<CalendarSettingsViewState.CalendarSettingsResult> {

    /**
     * Holds the latest screen state; each inform* method builds its next state by copying from
     * this one.
     */
    override val state = MutableLiveData<Event<CalendarSettingsViewState>>()

    init {
        // Seeded at construction with a default state so the first inform* call has something to
        // copy; this assignment is synchronous, and LiveData's setValue must run on the main
        // thread.
        state.value = Event(generateState())
    }

    override fun generateState() = CalendarSettingsViewState()
    override fun informOfLoading(message: String?) {
        // The update is launched on Dispatchers.Main because use-case callbacks that call inform*
        // may run on other threads; peekState is read inside the coroutine, so queued updates each
        // build on the state left by the one before.
        viewModelScope.launch(Dispatchers.Main) {
            // Only loading changes here; any current request, result and errors are carried over.
            state.value = Event(peekState().copy(loading = ViewStateLoading(true, message)))
        }
    }

    override fun informOfLoading(messageResId: Int?) {
        viewModelScope.launch(Dispatchers.Main) {
            state.value = Event(
                peekState().copy(loading = ViewStateLoading(true, messageResId = messageResId))
            )
        }
    }

    /**
     * Resets loading, request and result to their empty forms so the posted state holds only the
     * error.
     */
    override fun informOfError(exception: Throwable?, title: String?, message: String?) {
        viewModelScope.launch(Dispatchers.Main) {
            state.value = Event(
                peekState().copy(
                    loading = ViewStateLoading(false),
                    request = CalendarSettingsViewState.CalendarSettingsRequest.None,
                    result = CalendarSettingsViewState.CalendarSettingsResult.None,
                    errors = ViewStateError(exception, title, message = message)
                )
            )
        }
    }

    /**
     * Same reset as the string variant, but the title and message are passed as string resource
     * ids.
     */
    override fun informOfError(exception: Throwable?, titleResId: Int?, messageResId: Int?) {
        viewModelScope.launch(Dispatchers.Main) {
            state.value = Event(
                peekState().copy(
                    loading = ViewStateLoading(false),
                    request = CalendarSettingsViewState.CalendarSettingsRequest.None,
                    result = CalendarSettingsViewState.CalendarSettingsResult.None,
                    errors = ViewStateError(
                        exception,
                        titleResId = titleResId,
                        messageResId = messageResId
                    )
                )
            )
        }
    }

    /**
     * Clears the pending request and replaces errors with an empty ViewStateError, so a result
     * never coexists with an old error.
     */
    override fun informOfResult(result: CalendarSettingsViewState.CalendarSettingsResult) {
        viewModelScope.launch(Dispatchers.Main) {
            state.value = Event(
                peekState().copy(
                    loading = ViewStateLoading(false),
                    request = CalendarSettingsViewState.CalendarSettingsRequest.None,
                    result = result,
                    errors = ViewStateError()
                )
            )
        }
    }

    /**
     * Clears the previous result so the observer sees the new request on its own.
     */
    override fun informOfRequest(request: CalendarSettingsViewState.CalendarSettingsRequest) {
        viewModelScope.launch(Dispatchers.Main) {
            state.value = Event(
                peekState().copy(
                    loading = ViewStateLoading(false),
                    request = request,
                    result = CalendarSettingsViewState.CalendarSettingsResult.None,
                    errors = ViewStateError()
                )
            )
        }
    }

    /**
     * Loads regions calendar setting.
     */
    fun loadRegions() {
        // Loading is shown with no message before the asynchronous fetch starts.
        informOfLoading(message = null)
        // The error is checked first; on success the payload is cast with as?, so a null or
        // non-CalendarSettings result yields an empty region list rather than an error.
        loadSettingsUseCase.execute { results ->
            if (results.error != null) {
                informOfError(
                    exception = results.error,
                    title = "Error",
                    message = "Unable to fetch regions"
                )
            } else {
                informOfResult(
                    result = CalendarSettingsViewState.CalendarSettingsResult.LoadRegions(
                        regions = (results.result as? CalendarSettings)
                            ?.regions
                            ?.map {
                                // Regions are sorted ascending by sortOrder after mapping, e.g.
                                // orders 3, 1, 2 come out as 1, 2, 3; sortedBy is stable, so equal
                                // orders keep their source order.
                                Region(
                                    id = it.id,
                                    title = it.displayName,
                                    sortOrder = it.sortOrder
                                )
                            }
                            ?.sortedBy { it.sortOrder }
                            ?: emptyList()
                    )
                )
            }
        }
    }

    /**
     * Loads week days settings
     */
    fun loadWeekdays() {
        // Runs synchronously with no loading state; the stored first-day index is passed as
        // selectedIndex to every day's toUi mapping.
        val startingDay = getFirstDayOfWeekUsecase()
        val weekdays = loadWeekDaysUseCase()
            .map { it.toUi(selectedIndex = startingDay) }
        informOfResult(
            result = CalendarSettingsViewState.CalendarSettingsResult
                .LoadWeekDays(weekdays)
        )
    }

    /**
     * Sets the first day of the week setting to specified index [weekDayIndex]
     * @param weekDayIndex -> index of first day of week
     */
    fun setStartOfWeekDay(weekDayIndex: Int){
        // Only hands the index to the use case and posts no state; saveStartOfWeekDay must be
        // called to persist it.
        setWeekDayUseCase(weekDayIndex)
    }

    /**
     * Loads specified region settings.
     * @param id -> Identifier of specified region.
     */
    fun loadSettingsForRegion(id: String) {
        // Unlike loadRegions, no loading state is posted before this fetch.
        getSettingsForRegionUseCase.execute(id) { results ->
            if (results.error != null) {
                informOfError(
                    exception = results.error,
                    title = "Error",
                    message = "Unable to fetch settings for region"
                )
            } else {
                // A payload that is not a List falls back to an empty list, so the view receives
                // an empty LoadSettings result instead of an error.
                informOfResult(
                    result = CalendarSettingsViewState.CalendarSettingsResult.LoadSettings(
                        settings = (results.result as? List<RegionInput.Category>
                            ?: emptyList()).map {
                            // regionId comes from the id argument of this call, not from the
                            // category itself.
                            CalendarSetting(
                                id = it.id,
                                regionId = id,
                                title = it.name,
                                color = it.color,
                                sortOrder = it.sortOrder,
                                enabled = it.enabled
                            )
                        }
                    )
                )
            }
        }
    }

    /**
     * Invoked when any setting toggle button is pressed.
     * @param setting -> The setting details as [CalendarSetting] that holds
     * setting click details on which user pressed.
     */
    fun onSettingChangeRequested(setting: CalendarSetting, state: Boolean) {
        // Does not change anything itself; it posts a ToggleSetting request carrying the setting
        // and the desired state, and the change is made by toggleSetting.
        informOfRequest(request = CalendarSettingsViewState.CalendarSettingsRequest.ToggleSetting(
            setting = setting,
            state = state
        ))
    }

    /**
     * Toggles state of a category within a region settings.
     * @param setting -> [CalendarSetting] reference of the setting to toggle.
     * @param state -> Expected state of setting represented as boolean.
     * TRUE = enabled
     * FALSE = disabled
     */
    fun toggleSetting(setting: CalendarSetting, state: Boolean) {
        // On success the payload must be a Boolean, since it is read with a hard cast; the toggle
        // value reported comes from the use case, not from the requested state.
        toggleSettingUseCase.execute(setting, state) { results ->

            if (results.error != null) {
                informOfError(
                    exception = results.error,
                    title = "Error",
                    message = "Unable to toggle calendar setting (${setting.title}"
                )
            } else {
                informOfResult(
                    result = CalendarSettingsViewState.CalendarSettingsResult.SettingToggled(
                        setting = setting,
                        toggle = results.result as Boolean
                    )
                )
            }
        }
    }

    /**
     * Invoked when save option pressed.
     * @param request -> Save request.
     */
    fun onSaveRequested(request: CalendarSettingsViewState.CalendarSettingsRequest) {
        // The request is posted unchanged; saving itself happens in save.
        informOfRequest(request = request)
    }

    /**
     * Saves changes of current region settings.
     */
    fun save() {
        // Loading uses the saving string resource, so the view shows a resource-based message.
        informOfLoading(messageResId = R.string.saving)
        saveSettingChangesUseCase.execute { results ->
            if (results.error != null) {
                // A failure is reported to analytics and printed but not sent through
                // informOfError; instead the result below carries error = true, so the view
                // handles success and failure as one result type.
                GoogleAnalyticsManager.sendNonFatalException(results.error.localizedMessage, NonFatalThrowable())
                results.error.printStackTrace()
            }
            // modified falls back to false when the payload is not a Boolean, e.g. a failed save
            // posts modified = false, error = true.
            informOfResult(
                result = CalendarSettingsViewState.CalendarSettingsResult.ChangesSaveResult(
                    modified = (results.result as? Boolean) ?: false,
                    error = results.error != null
                )
            )
        }
    }

    /**
     * Saves changes to the start day of week setting
     */
    fun saveStartOfWeekDay(){
        // Shares the ChangesSaveResult shape with save, so the view handles both saves the same
        // way.
        informOfLoading(messageResId = R.string.saving)
        // Unlike save, an error here is only flagged in the result and is not reported to
        // analytics or printed.
        saveWeekDayUseCase{ results ->
            informOfResult(
                result = CalendarSettingsViewState.CalendarSettingsResult.ChangesSaveResult(
                    modified = (results.result as? Boolean) ?: false,
                    error = results.error != null,
                )
            )
        }
    }

    /**
     * The constructor is private, so create is the only way to obtain an instance; it takes the
     * same eight use cases the constructor does.
     */
    companion object {
        /**
         * Factory method for creating new instances of [CalendarSettingsViewModel].
         * @return -> New instance reference of [CalendarSettingsViewModel].
         */
        fun create(
            loadSettingsUseCase: LoadCalendarSettingsUsecase,
            getSettingsForRegionUseCase: GetCalendarSettingsForRegionUsecase,
            toggleSettingUseCase: ToggleCalendarSettingUsecase,
            saveSettingChangesUseCase: SaveCalendarSettingsUsecase,
            loadWeekDaysUseCase: LoadWeekDaysUsecase,
            setWeekDayUseCase: SetWeekDayUseCase,
            saveWeekDayUseCase: SaveWeekDayUseCase,
            getFirstDayOfWeekUseCase: GetFirstDayOfWeekUsecase,
        ): CalendarSettingsViewModel {
            // Arguments are forwarded by name; note the parameter getFirstDayOfWeekUseCase maps to
            // the field spelled getFirstDayOfWeekUsecase.
            return CalendarSettingsViewModel(
                loadSettingsUseCase = loadSettingsUseCase,
                getSettingsForRegionUseCase = getSettingsForRegionUseCase,
                toggleSettingUseCase = toggleSettingUseCase,
                saveSettingChangesUseCase = saveSettingChangesUseCase,
                loadWeekDaysUseCase = loadWeekDaysUseCase,
                setWeekDayUseCase = setWeekDayUseCase,
                saveWeekDayUseCase = saveWeekDayUseCase,
                getFirstDayOfWeekUsecase = getFirstDayOfWeekUseCase,
            )
        }
    }
}
