/*
 * Drives the calendar note edit screen by chaining use-case callbacks and publishing the outcome
 * as view states. populate loads calendar settings, then repeat categories for a date, then an
 * existing note if an id is given. It builds a CalendarNoteEdit plus repeat interval and color
 * lists and emits them as one Populate result. The title, description, date, interval and color
 * being edited live in the use cases: this class writes edits into them and reads them back when
 * it rebuilds lists, checks for unsaved changes or validates a save. Every screen change goes
 * through one LiveData of Event-wrapped states, and saving takes two calls: onSaveRequested and
 * then save.
 */
package am.planogr.planogram.calendar.views.notes

import am.planogr.corelib.model.IntervalAmount
import am.planogr.planogram.R
import am.planogr.planogram.architecture.BaseStatefulViewModel
import am.planogr.planogram.architecture.Event
import am.planogr.planogram.architecture.ViewStateError
import am.planogr.planogram.architecture.ViewStateLoading
import am.planogr.planogram.architecture.ViewStateRequestImpl
import am.planogr.planogram.architecture.ViewStateResultImpl
import am.planogr.planogram.calendar.models.CalendarNoteDataLossPrevention
import am.planogr.planogram.calendar.models.CalendarNoteTitleRequiredException
import am.planogr.planogram.calendar.repository.notes.CalendarNoteEditData
import am.planogr.planogram.calendar.usecases.GetCalendarNoteChangesMadeUsecase
import am.planogr.planogram.calendar.usecases.GetCalendarNoteColorUsecase
import am.planogr.planogram.calendar.usecases.GetCalendarNoteColorsUsecase
import am.planogr.planogram.calendar.usecases.GetCalendarNoteDescriptionUsecase
import am.planogr.planogram.calendar.usecases.GetCalendarNoteRepeatIntervalUsecase
import am.planogr.planogram.calendar.usecases.GetCalendarNoteRepeatIntervalsUsecase
import am.planogr.planogram.calendar.usecases.GetCalendarNoteTitleUsecase
import am.planogr.planogram.calendar.usecases.GetDateForCalendarNoteEditUsecase
import am.planogr.planogram.calendar.usecases.LoadCalendarEventRepeatCategoriesUsecase
import am.planogr.planogram.calendar.usecases.LoadCalendarNoteUsecase
import am.planogr.planogram.calendar.usecases.LoadCalendarSettingsForNoteUsecase
import am.planogr.planogram.calendar.usecases.SaveCalendarNoteUsecase
import am.planogr.planogram.calendar.usecases.SetCalendarNoteColorUsecase
import am.planogr.planogram.calendar.usecases.SetCalendarNoteDescriptionUsecase
import am.planogr.planogram.calendar.usecases.SetCalendarNoteRepeatIntervalUsecase
import am.planogr.planogram.calendar.usecases.SetCalendarNoteTitleUsecase
import am.planogr.planogram.calendar.usecases.SetDateForCalendarNoteEditUsecase
import am.planogr.planogram.calendar.views.notes.CalendarNoteEditViewState.NoteEditRequest
import am.planogr.planogram.calendar.views.notes.CalendarNoteEditViewState.NoteEditResult
import am.planogr.planogram.utils.extensions.isNotNullOrEmpty

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The constructor is private, so instances come only from create; each dependency either loads
 * data through a callback or reads or writes one value of the note being edited.
 */
class CalendarNoteEditViewModel private constructor(
    private val loadCalendarSettingsForNoteUsecase: LoadCalendarSettingsForNoteUsecase,
    private val loadCalendarNoteUsecase: LoadCalendarNoteUsecase,
    private val loadCalendarEventRepeatCategoriesUsecase: LoadCalendarEventRepeatCategoriesUsecase,
    private val getChangesMadeUseCase: GetCalendarNoteChangesMadeUsecase,
    private val setDateUseCase: SetDateForCalendarNoteEditUsecase,
    private val getDateUseCase: GetDateForCalendarNoteEditUsecase,
    private val getTitleUseCase: GetCalendarNoteTitleUsecase,
    private val setTitleUseCase: SetCalendarNoteTitleUsecase,
    private val getDescriptionUseCase: GetCalendarNoteDescriptionUsecase,
    private val setDescriptionUseCase: SetCalendarNoteDescriptionUsecase,
    private val getRepeatIntervalUseCase: GetCalendarNoteRepeatIntervalUsecase,
    private val getRepeatIntervalsUseCase: GetCalendarNoteRepeatIntervalsUsecase,
    private val setRepeatIntervalUseCase: SetCalendarNoteRepeatIntervalUsecase,
    private val getColorsUseCase: GetCalendarNoteColorsUsecase,
    private val getColorUseCase: GetCalendarNoteColorUsecase,
    private val setColorUseCase: SetCalendarNoteColorUsecase,
    private val saveNoteUseCase: SaveCalendarNoteUsecase,
) : BaseStatefulViewModel<CalendarNoteEditViewState>(),
    ViewStateRequestImpl<NoteEditRequest>,
    ViewStateResultImpl<NoteEditResult>,
    CoroutineScope by CoroutineScope(Dispatchers.IO) {
    // <editor-fold desc="STATE">

    override val state = MutableLiveData<Event<CalendarNoteEditViewState>>()

    /**
     * Returns a state with default values; init uses it so that the state always holds a value for
     * peekState to copy.
     */
    override fun generateState(): CalendarNoteEditViewState {
        return CalendarNoteEditViewState()
    }

    init {
        // Seeding the state here means the first inform call already has a state to copy instead
        // of starting from nothing.
        state.value = Event(generateState())
    }

    override fun informOfResult(result: NoteEditResult) {
        // The update is posted to the main thread because LiveData.value may only be set there, so
        // use-case callbacks can call this whatever thread they run on.
        viewModelScope.launch(Dispatchers.Main) {
            state.value = Event(
                peekState().copy(
                    loading = ViewStateLoading(false),
                    request = NoteEditRequest.None,
                    result = result,
                    errors = ViewStateError()
                )
            )
        }
    }

    /**
     * Mirrors informOfResult but resets the result to None, so the screen acts on the request
     * alone and does not replay an earlier result.
     */
    override fun informOfRequest(request: NoteEditRequest) {
        viewModelScope.launch(Dispatchers.Main) {
            state.value = Event(
                peekState().copy(
                    loading = ViewStateLoading(false),
                    request = request,
                    result = NoteEditResult.None,
                    errors = ViewStateError()
                )
            )
        }
    }

    /**
     * Only switches loading on and keeps request, result and errors; loading is switched off again
     * by the next result, request or error.
     */
    override fun informOfLoading(message: String?) {
        viewModelScope.launch(Dispatchers.Main) {
            state.value = Event(
                peekState().copy(
                    loading = ViewStateLoading(true, message)
                )
            )
        }
    }

    /**
     * Same as the message variant, but takes a string resource id instead of text.
     */
    override fun informOfLoading(messageResId: Int?) {
        viewModelScope.launch(Dispatchers.Main) {
            state.value = Event(
                peekState().copy(
                    loading = ViewStateLoading(
                        loading = true,
                        messageResId = messageResId
                    )
                )
            )
        }
    }

    /**
     * Clears request and result and switches loading off, so the screen shows only this error.
     */
    override fun informOfError(exception: Throwable?, title: String?, message: String?) {
        viewModelScope.launch(Dispatchers.Main) {
            state.value = Event(
                peekState().copy(
                    loading = ViewStateLoading(false),
                    request = NoteEditRequest.None,
                    result = NoteEditResult.None,
                    errors = ViewStateError(
                        exception = exception,
                        title = title,
                        message = message
                    )
                )
            )
        }
    }

    /**
     * Resource-id variant; onSaveRequested uses it with a null title and only a message resource.
     */
    override fun informOfError(exception: Throwable?, titleResId: Int?, messageResId: Int?) {
        viewModelScope.launch(Dispatchers.Main) {
            state.value = Event(
                peekState().copy(
                    loading = ViewStateLoading(false),
                    request = NoteEditRequest.None,
                    result = NoteEditResult.None,
                    errors = ViewStateError(
                        exception = exception,
                        titleResId = titleResId,
                        messageResId = messageResId
                    )
                )
            )
        }
    }

    // </editor-fold>

    fun populate(noteId: String?, parentNoteId: String?, date: Date) {
        informOfLoading("Loading...")

        // Settings come first and a settings error ends the chain, so no repeat categories or note
        // are loaded after it.
        loadCalendarSettingsForNoteUsecase.execute {
            val settingsLoadError = it.error
            if (settingsLoadError != null) {
                informOfError(settingsLoadError, "Error", "Unable to load calendar settings")
                return@execute
            }

            // Repeat categories for the date are loaded before any populateInternal call, and
            // populateInternal asks for repeat intervals for this same date.
            loadCalendarEventRepeatCategoriesUsecase(date) {
                // If the note Id has been passed through then a preexisting note is being edited
                // Try to load the note, else a new note is being created.
                if (noteId.isNotNullOrEmpty() || parentNoteId.isNotNullOrEmpty()) {
                    // Either id is enough to take this branch; for example a null noteId with a
                    // non-empty parentNoteId still loads a note.
                    loadCalendarNoteUsecase(noteId, parentNoteId) { result ->
                        setDate(date)
                        // setDate has already started above, so its own populateInternal callback
                        // runs whether or not this load failed; on success the screen gets two
                        // Populate results, and which one arrives last depends on when setDate's
                        // callback runs.
                        val loadError = result.error
                        if (loadError != null) {
                            informOfError(loadError, "Error", "Unable to load calendar note")
                        } else {
                            // The cast requires the load result to be a CalendarNoteEditData; any
                            // other type throws ClassCastException.
                            populateInternal(
                                event = result.result as CalendarNoteEditData,
                                date = date
                            )
                        }
                    }
                } else {
                    // No id means a new note: populateInternal gets no loaded data and falls back
                    // to the stored values and defaults.
                    setDate(date)
                    populateInternal(date = date)
                }
            }
        }
    }

    /**
     * Shared by populate and updateDate; a null result from the date use case sends
     * populateInternal down its stored-values path.
     */
    private fun setDate(date: Date) {
        informOfLoading("Loading...")

        // Store the new date, then repopulate from the returned note data.
        setDateUseCase(date) { result ->
            populateInternal(event = result.result as CalendarNoteEditData?, date = date)
        }
    }

    /**
     * With loaded data, title, description and color come from the note, but the repeat interval
     * always comes from the stored value or else the first interval for the date. Without data,
     * each field is read back from its use case. A color is then picked by falling back to the
     * first option, so with options [A, B] and none chosen, A is selected.
     */
    private fun populateInternal(event: CalendarNoteEditData? = null, date: Date) {
        val edit = if (event != null) {
            // section 1) Set the edit State
            CalendarNoteEdit(
                title = event.title,
                description = event.description,
                repeatInterval = getRepeatInterval() ?: getRepeatIntervalsUseCase(date).firstOrNull(),
                color = event.color?.color
            )
        } else {
            // No loaded note: build the edit state from the current changes
            CalendarNoteEdit(
                title = getTitleUseCase.execute(),
                description = getDescriptionUseCase.execute(),
                repeatInterval = getRepeatInterval() ?: getRepeatIntervalsUseCase(date).firstOrNull(),
                color = getColorUseCase.execute()?.color ?: getColorsUseCase.execute().firstOrNull()?.color
            )
        }

        // section 2) Load repeat intervals
        val repeatIntervals = getRepeatIntervalsUseCase(date)

        // Each item is marked selected by matching its name; if there are no intervals for the
        // date, repeatInterval is null and no item is selected.
        val repeatIntervalItems = repeatIntervals.map {
            it.toUi(edit.repeatInterval?.name)
        }

        // section 3) Load color options
        val colorOptions = getColorsUseCase.execute()
        // Options are matched against the color value chosen above, not against the stored option
        // object.
        val colorItems = colorOptions.map { option ->
            option.toUi(edit.color)
        }

        // The whole form (fields, intervals and swatches) is sent in one result, so the screen can
        // redraw everything at once.
        informOfResult(NoteEditResult.Populate(edit, repeatIntervalItems, colorItems))
    }

    // <editor-fold desc="UI">

    fun getRepeatInterval() = getRepeatIntervalUseCase()

    /**
     * Passes the stored interval's name, or null when none is stored, to
     * IntervalAmount.isRepeating.
     */
    fun isRepeatingNote() = IntervalAmount.isRepeating(getRepeatInterval()?.name)

    /**
     * Writes only to the stored value and emits no state; preventDataLoss and onSaveRequested read
     * it back later.
     */
    fun updateTitle(title: String) {
        setTitleUseCase.execute(title)
    }

    fun updateDescription(description: String) {
        setDescriptionUseCase.execute(description)
    }

    /**
     * Goes through setDate, so changing the date shows loading and rebuilds the whole form.
     */
    fun updateDate(date: Date) {
        setDate(date)
    }

    fun getDate() = getDateUseCase()

    /**
     * Warns only when the change use case reports edits and the title or description is non-empty.
     * For example, a color change with a blank title and description cancels straight away.
     */
    fun preventDataLoss() {
        val title = getTitleUseCase.execute()
        val description = getDescriptionUseCase.execute()

        if (getChangesMadeUseCase.execute() && (title.isNotNullOrEmpty() || description.isNotNullOrEmpty())) {
            // The CalendarNoteDataLossPrevention exception sets this error apart from load and
            // save errors, which pass on the use cases' own errors.
            informOfError(
                CalendarNoteDataLossPrevention(),
                "Changes Not Saved",
                "Your changes have not been saved. Are you sure you want to exit?"
            )
        } else {
            informOfRequest(NoteEditRequest.RequestCancel)
        }
    }

    // </editor-fold>

    // <editor-fold desc="REQUEST">

    fun onOpenRepeatIntervalsRequested(date: Date) {
        // Load the intervals
        loadRepeatIntervals(date)

        // Then show the ui
        informOfRequest(NoteEditRequest.RequestOpenRepeatIntervals)
    }

    /**
     * Only emits a request; no data is reloaded.
     */
    fun onCloseRepeatIntervalsRequested() {
        informOfRequest(NoteEditRequest.RequestCloseRepeatIntervals)
    }

    fun onOpenDatePickerRequested() {
        // The picker opens at the date held by the date use case, which setDate keeps current.
        informOfRequest(NoteEditRequest.RequestOpenDatePicker(getDateUseCase()))
    }

    fun onCloseDatePickerRequested() {
        informOfRequest(NoteEditRequest.RequestCloseDatePicker)
    }

    /**
     * Checks the title only and does not save; the screen is expected to answer RequestSave by
     * calling save with the same series flag.
     */
    fun onSaveRequested(series: Boolean) {
        val title = getTitleUseCase.execute()
        // isNullOrEmpty lets a title of only spaces pass this check.
        if (title.isNullOrEmpty()) {
            informOfError(
                exception = CalendarNoteTitleRequiredException(),
                titleResId = null,
                messageResId = R.string.add_note_title_required_error
            )
            return
        }

        informOfRequest(NoteEditRequest.RequestSave(series))
    }

    // </editor-fold>

    fun save(series: Boolean) {
        // Loading stays on until the save callback reports a result or an error.
        informOfLoading("Loading....")
        saveNoteUseCase(series) { result ->
            if (result.error != null) {
                // Any save error is shown with this fixed text, and the use case's error is
                // attached as the exception.
                informOfError(
                    result.error,
                    "Error",
                    "Failed to save the calendar note. Please check that IGP account linked and try again"
                )
                return@saveNoteUseCase
            }

            // Saved replaces the loading state, and informOfResult clears request and errors.
            informOfResult(NoteEditResult.Saved)
        }
    }

    /**
     * Builds the interval items directly and uses the same fallback as populateInternal: with no
     * stored interval, the first interval for the date is marked selected.
     */
    private fun loadRepeatIntervals(date: Date) {
        val repeatIntervals = getRepeatIntervalsUseCase(date)
        val currentRepeatInterval = getRepeatInterval() ?: repeatIntervals.firstOrNull()

        val repeatIntervalItems = repeatIntervals.map {
            RepeatIntervalUi(
                name = it.name,
                displayName = it.displayName,
                selected = it.name == currentRepeatInterval?.name
            )
        }

        informOfResult(NoteEditResult.LoadRepeatIntervals(repeatIntervalItems))
    }

    /**
     * Unlike populateInternal, this compares whole option objects with ==, so selection depends on
     * how those objects define equality.
     */
    private fun loadColorOptions() {
        val colorOptions = getColorsUseCase.execute()
        val currentColorOption = getColorUseCase.execute() ?: colorOptions.firstOrNull()
        val colorItems = colorOptions.map {
            // Each swatch carries the option's id and color, plus whether it is the current
            // option.
            ColorSwatch(it.id, it.color, it == currentColorOption)
        }

        informOfResult(NoteEditResult.LoadColorSwatches(colorItems))
    }

    /**
     * The interval is stored, and then the whole form is rebuilt from stored values, so the title,
     * description and color also come from the use cases.
     */
    fun onRepeatIntervalSelected(interval: String, date: Date) {
        setRepeatIntervalUseCase.execute(interval)
        populateInternal(date = date)
    }

    fun onColorOptionSelected(color: String) {
        // Only the swatches are refreshed; other fields keep what the screen already shows.
        setColorUseCase.execute(color)
        loadColorOptions()
    }

    companion object {
        /**
         * The only way to get an instance, since the constructor is private; it passes each use
         * case through unchanged.
         */
        fun create(
            loadCalendarSettingsForNoteUsecase: LoadCalendarSettingsForNoteUsecase,
            loadCalendarNoteUsecase: LoadCalendarNoteUsecase,
            loadCalendarEventRepeatCategoriesUsecase: LoadCalendarEventRepeatCategoriesUsecase,
            getChangesMadeUseCase: GetCalendarNoteChangesMadeUsecase,
            setDateUseCase: SetDateForCalendarNoteEditUsecase,
            getDateUseCase: GetDateForCalendarNoteEditUsecase,
            getTitleUseCase: GetCalendarNoteTitleUsecase,
            setTitleUseCase: SetCalendarNoteTitleUsecase,
            getDescriptionUseCase: GetCalendarNoteDescriptionUsecase,
            setDescriptionUseCase: SetCalendarNoteDescriptionUsecase,
            getRepeatIntervalUseCase: GetCalendarNoteRepeatIntervalUsecase,
            getRepeatIntervalsUseCase: GetCalendarNoteRepeatIntervalsUsecase,
            setRepeatIntervalUseCase: SetCalendarNoteRepeatIntervalUsecase,
            getColorsUseCase: GetCalendarNoteColorsUsecase,
            getColorUseCase: GetCalendarNoteColorUsecase,
            setColorUseCase: SetCalendarNoteColorUsecase,
            saveNoteUseCase: SaveCalendarNoteUsecase,
        ): CalendarNoteEditViewModel {
            return CalendarNoteEditViewModel(
                loadCalendarSettingsForNoteUsecase = loadCalendarSettingsForNoteUsecase,
                loadCalendarNoteUsecase = loadCalendarNoteUsecase,
                loadCalendarEventRepeatCategoriesUsecase = loadCalendarEventRepeatCategoriesUsecase,
                getChangesMadeUseCase = getChangesMadeUseCase,
                setDateUseCase = setDateUseCase,
                getDateUseCase = getDateUseCase,
                getTitleUseCase = getTitleUseCase,
                setTitleUseCase = setTitleUseCase,
                getDescriptionUseCase = getDescriptionUseCase,
                setDescriptionUseCase = setDescriptionUseCase,
                getRepeatIntervalUseCase = getRepeatIntervalUseCase,
                getRepeatIntervalsUseCase = getRepeatIntervalsUseCase,
                setRepeatIntervalUseCase = setRepeatIntervalUseCase,
                getColorsUseCase = getColorsUseCase,
                getColorUseCase = getColorUseCase,
                setColorUseCase = setColorUseCase,
                saveNoteUseCase = saveNoteUseCase
            )
        }
    }
}
