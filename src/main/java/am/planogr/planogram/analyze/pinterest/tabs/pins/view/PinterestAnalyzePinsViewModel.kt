/*
 * Drives the Pinterest top-pins analytics tab by keeping every outcome in one
 * PinterestAnalyzePinsViewState exposed as LiveData. Reloads go through update, which asks the
 * load use case for a date range and sort metric. On success it reads the sorting, timeframe, pin
 * count and pins back from the other use cases and publishes them. Requests, errors and results
 * are written as pulses: set, then cleared by a second write, so they are not replayed. The state
 * is seeded in init because every write copies the previous value.
 */
package am.planogr.planogram.analyze.pinterest.tabs.pins.view

import am.planogr.corelib.extensions.format
import am.planogr.corelib.extensions.minusDays
import am.planogr.corelib.extensions.now
import am.planogr.corelib.model.PinterestAnalyticSource
import am.planogr.corelib.model.PinterestSortMetric
import am.planogr.corelib.model.asSchedule
import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.R
import am.planogr.planogram.analyze.AnalyzeTabContentAllowed
import am.planogr.planogram.analyze.pinterest.tabs.pins.usecases.GetPinterestPinsTimeframeUsecase
import am.planogr.planogram.analyze.pinterest.tabs.pins.usecases.GetPinterestSortOptionsUsecase
import am.planogr.planogram.analyze.pinterest.tabs.pins.usecases.GetPinterestSortedByUsecase
import am.planogr.planogram.analyze.pinterest.tabs.pins.usecases.GetPinterestTopPinCountUsecase
import am.planogr.planogram.analyze.pinterest.tabs.pins.usecases.GetPinterestTopPinsUsecase
import am.planogr.planogram.analyze.pinterest.tabs.pins.usecases.LoadPinterestTopPinsUsecase
import am.planogr.planogram.analyze.pinterest.tabs.pins.view.PinterestAnalyzePinsViewState.ActionRequest
import am.planogr.planogram.analyze.pinterest.tabs.pins.view.PinterestAnalyzePinsViewState.Result
import am.planogr.planogram.grid.ui.AgnosticGridUiModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.Date

class PinterestAnalyzePinsViewModel private constructor(
    private val loadTopPinsUseCase: LoadPinterestTopPinsUsecase,
    private val getTopPinsUseCase: GetPinterestTopPinsUsecase,
    private val getSortingUseCase: GetPinterestSortedByUsecase,
    private val getSortOptionsUseCase: GetPinterestSortOptionsUsecase,
    private val getTimeframeUseCase: GetPinterestPinsTimeframeUsecase,
    private val getPinCountUseCase: GetPinterestTopPinCountUsecase
) : ViewModel(), AnalyzeTabContentAllowed {
    //region Factory
    companion object Factory {
        fun create(loadTopPinsUseCase: LoadPinterestTopPinsUsecase,
                   getTopPinsUseCase: GetPinterestTopPinsUsecase,
                   getSortingUseCase: GetPinterestSortedByUsecase,
                   getSortOptionsUseCase: GetPinterestSortOptionsUsecase,
                   getTimeframeUseCase: GetPinterestPinsTimeframeUsecase,
                   getPinCountUseCase: GetPinterestTopPinCountUsecase) = PinterestAnalyzePinsViewModel(
            loadTopPinsUseCase = loadTopPinsUseCase,
            getTopPinsUseCase = getTopPinsUseCase,
            getSortingUseCase = getSortingUseCase,
            getSortOptionsUseCase = getSortOptionsUseCase,
            getTimeframeUseCase = getTimeframeUseCase,
            getPinCountUseCase = getPinCountUseCase
        )
    }
    //endregion
    //region State

    private val _state: MutableLiveData<PinterestAnalyzePinsViewState> = MutableLiveData()
    val state: LiveData<PinterestAnalyzePinsViewState> get() = _state

    /**
     * Writes the request, then resets it to None in a second assignment. LiveData hands each
     * setValue straight to active observers, so they react once, while an observer that subscribes
     * later only receives the cleared state.
     */
    private fun informOfRequest(request: ActionRequest) {
        _state.value = _state.value?.copy(
            actionRequest = request,
            result = Result.None
        )
        _state.value = _state.value?.copy(actionRequest = ActionRequest.None)
    }

    /**
     * Same pulse pattern: loading stops and the error pair is published, then error returns to
     * null so the same failure is not shown again.
     */
    private fun informOfError(errors: Tuple2<out Throwable, Array<Int>>) {
        _state.value = _state.value?.copy(
            loading = false,
            actionRequest = ActionRequest.None,
            result = Result.None,
            error = errors
        )
        _state.value = _state.value?.copy(error = null)
    }

    /**
     * Publishes a finished result and ends loading, then clears the result so each payload reaches
     * observers once.
     */
    private fun informOfResult(result: Result) {
        _state.value = _state.value?.copy(
            loading = false,
            actionRequest = ActionRequest.None,
            result = result,
            error = null
        )
        _state.value = _state.value?.copy(result = Result.None)
    }

    //endregion
    //region lifecycle

    init {
        // Seeds the default state; without it _state.value is null and every ?.copy in this class
        // does nothing.
        _state.value = PinterestAnalyzePinsViewState()
    }

    override fun onContentAllowed() {
        // Unlike the pulse helpers, this does not clear InitialLoad afterwards; it stays in the
        // state until a later write replaces actionRequest.
        _state.value = _state.value?.copy(
            loading = false,
            actionRequest = ActionRequest.InitialLoad,
            result = Result.None
        )
    }

    //endregion
    //region logic
    fun update(start: Date? = null,
               end: Date? = null,
               sorting: PinterestSortMetric = getSortingUseCase.execute()) {
        // reset state
        _state.value = _state.value?.copy(
            loading = true,
            actionRequest = ActionRequest.None,
            result = Result.None
        )

        // Missing bounds default to a window that ends now and starts seven days earlier; the
        // default sorting argument is read from the use case on each call.
        val startDate = start ?: now.minusDays(7)
        val endDate = end ?: now
        // load data into memory for the needed timeframe
        loadTopPinsUseCase.execute(startDate, endDate, sorting, PinterestAnalyticSource.ALL) { result ->

            // evaluate failure
            val error = result.error
            // A failure ends the load with the throwable paired with a string resource id, and
            // skips reading any of the other use cases.
            if (error != null) {
                informOfError(Tuple2(error, arrayOf(R.string.pinterest_analytics_pins_load_error)))
                return@execute
            }

            // evaluate success
            val selectedSorting = getSortingUseCase.execute().label

            // Builds month/day text for both ends joined by a dash; a null bound shows up as the
            // literal text null.
            val timeframe = getTimeframeUseCase.execute().let {
                "${it._1?.format("MM/dd")} - ${it._2?.format("MM/dd")}"
            }

            val pinCount = getPinCountUseCase.execute()

            // fetch topPins from memory for the selected timeframe
            val stats = getTopPinsUseCase.execute()
                    .map { it.asSchedule() }
                    .map { AgnosticGridUiModel(it) }

            // Loading only stops here or in informOfError, so the spinner stays on until the load
            // callback runs.
            informOfResult(Result.LoadStats(
                sorting = selectedSorting,
                timeframe = timeframe,
                pinCount = pinCount,
                stats = stats
            ))
            // Runs after informOfResult has already cleared LoadStats, so the sort options reach
            // observers as a second, separate result.
            loadSortOptions()
        }
    }

    private fun loadSortOptions() {
        informOfResult(
            Result.LoadSortOptions(getSortOptionsUseCase.execute())
        )
    }

    /**
     * A null day count falls back to the same seven-day window that update uses.
     */
    fun updateTimeframe(days: Int?) {
        update(
            start = now.minusDays(days ?: 7),
            end = now
        )
    }

    fun updateTimeframe(start: Date, end: Date) {
        update(
            start = start,
            end = end
        )
    }

    fun onSortRequested() {
        informOfRequest(ActionRequest.OpenSort)
    }

    fun onCustomDateRangeRequested() {
        informOfRequest(ActionRequest.OpenDateSelection)
    }

    fun onCloseSheetRequested() {
        informOfRequest(ActionRequest.CloseSheet)
    }

    fun sortBy(label: String?) {
        // The sheet is closed even when the label is null or not a known metric; only a recognised
        // label triggers a reload.
        informOfRequest(ActionRequest.CloseSheet)
        label?.let { label ->
            label.asMetric()?.let { sorting ->
                val (start, end) = getTimeframeUseCase.execute()
                // Keeps the current timeframe and changes only the metric; a null bound from the
                // use case falls back to update's seven-day default.
                update(start = start, end = end, sorting = sorting)
            }
        }
    }

    //endregion
}
