/*
 * Runs the Pinterest boards analytics tab by keeping a single LiveData view state and moving it
 * through request, loading, result and error phases. onContentAllowed only asks the view to Load.
 * Real work starts in update, which loads the board list, picks one board, loads that board's
 * analytics and then publishes the selector options followed by the metric bundle. Action
 * requests, results and errors are one-shot: each is written and then reset at once, so an active
 * observer sees it once and a late observer sees only the reset value. Every write uses LiveData
 * setValue, so callers and use case callbacks must run on the main thread.
 */
package am.planogr.planogram.analyze.pinterest.tabs.boards.view

import am.planogr.corelib.model.PinterestBoard
import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.R
import am.planogr.planogram.analyze.AnalyzeSelectionUiModel
import am.planogr.planogram.analyze.AnalyzeTabContentAllowed
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.GetPinterestBoardCountUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.GetPinterestBoardFollowersUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.GetPinterestBoardLastSevenDayClicksUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.GetPinterestBoardLastSevenDayCloseupUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.GetPinterestBoardLastSevenDayImpressionsUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.GetPinterestBoardLastSevenDaySavesUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.GetPinterestBoardLastThirtyDayClicksUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.GetPinterestBoardLastThirtyDayCloseupUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.GetPinterestBoardLastThirtyDayImpressionsUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.GetPinterestBoardLastThirtyDaySavesUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.GetPinterestBoardPinsUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.LoadPinterestBoardAnalyticsUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.LoadPinterestBoardsUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.view.widget.MetricStat
import am.planogr.planogram.analyze.pinterest.tabs.overview.view.widget.Tooltip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds seventeen use cases: two loaders, then getters for all-time counts and for seven-day and
 * thirty-day pairs. The private constructor means instances are built only through Factory.create.
 */
class PinterestAnalyzeBoardsViewModel private constructor(
        private val loadBoardsUseCase                  : LoadPinterestBoardsUsecase,
        private val loadBoardAnalyticsUseCase          : LoadPinterestBoardAnalyticsUsecase,
        private val getBoardCountUseCase               : GetPinterestBoardCountUsecase,
        private val getPinsUseCase                     : GetPinterestBoardPinsUsecase,
        private val getFollowersUseCase                : GetPinterestBoardFollowersUsecase,
        private val getLastSevenImpressionsUseCase     : GetPinterestBoardLastSevenDayImpressionsUsecase,
        private val getLastThirtyImpressionsUseCase    : GetPinterestBoardLastThirtyDayImpressionsUsecase,
        private val getLastSevenCloseupsUseCase        : GetPinterestBoardLastSevenDayCloseupUsecase,
        private val getLastThirtyCloseupsUseCase       : GetPinterestBoardLastThirtyDayCloseupUsecase,
        private val getLastSevenClicksUseCase          : GetPinterestBoardLastSevenDayClicksUsecase,
        private val getLastThirtyClicksUseCase         : GetPinterestBoardLastThirtyDayClicksUsecase,
        private val getLastSevenSavesUseCase           : GetPinterestBoardLastSevenDaySavesUsecase,
        private val getLastThirtySavesUseCase          : GetPinterestBoardLastThirtyDaySavesUsecase,
        private val getLastSevenVideoViewsUseCase      : GetPinterestBoardLastSevenVideoViewsUseCase,
        private val getLastThirtyVideoViewsUseCase     : GetPinterestBoardLastThirtyVideoViewsUseCase,
        private val getLastSevenVideoAvgTimeUseCase    : GetPinterestBoardLastSevenVideoAvgTimeUseCase,
        private val getLastThirtyVideoAvgTimeUseCase   : GetPinterestBoardLastThirtyVideoAvgTimeUseCase
): ViewModel(), AnalyzeTabContentAllowed {

    companion object Factory {
        /**
         * Forwards each argument to the private constructor in the same order. Every parameter has
         * its own type, so a swapped argument fails to compile rather than wiring the wrong
         * metric.
         */
        fun create(
                loadBoardsUseCase                  : LoadPinterestBoardsUsecase,
                loadBoardAnalyticsUseCase          : LoadPinterestBoardAnalyticsUsecase,
                getBoardCountUseCase               : GetPinterestBoardCountUsecase,
                getPinsUseCase                     : GetPinterestBoardPinsUsecase,
                getFollowersUseCase                : GetPinterestBoardFollowersUsecase,
                getLastSevenImpressionsUseCase     : GetPinterestBoardLastSevenDayImpressionsUsecase,
                getLastThirtyImpressionsUseCase    : GetPinterestBoardLastThirtyDayImpressionsUsecase,
                getLastSevenCloseupsUseCase        : GetPinterestBoardLastSevenDayCloseupUsecase,
                getLastThirtyCloseupsUseCase       : GetPinterestBoardLastThirtyDayCloseupUsecase,
                getLastSevenClicksUseCase          : GetPinterestBoardLastSevenDayClicksUsecase,
                getLastThirtyClicksUseCase         : GetPinterestBoardLastThirtyDayClicksUsecase,
                getLastSevenSavesUseCase           : GetPinterestBoardLastSevenDaySavesUsecase,
                getLastThirtySavesUseCase          : GetPinterestBoardLastThirtyDaySavesUsecase,
                getLastSevenVideoViewsUseCase      : GetPinterestBoardLastSevenVideoViewsUseCase,
                getLastThirtyVideoViewsUseCase     : GetPinterestBoardLastThirtyVideoViewsUseCase,
                getLastSevenVideoAvgTimeUseCase    : GetPinterestBoardLastSevenVideoAvgTimeUseCase,
                getLastThirtyVideoAvgTimeUseCase   : GetPinterestBoardLastThirtyVideoAvgTimeUseCase,
        ) = PinterestAnalyzeBoardsViewModel(
                loadBoardsUseCase,
                loadBoardAnalyticsUseCase,
                getBoardCountUseCase,
                getPinsUseCase,
                getFollowersUseCase,
                getLastSevenImpressionsUseCase,
                getLastThirtyImpressionsUseCase,
                getLastSevenCloseupsUseCase,
                getLastThirtyCloseupsUseCase,
                getLastSevenClicksUseCase,
                getLastThirtyClicksUseCase,
                getLastSevenSavesUseCase,
                getLastThirtySavesUseCase,
                getLastSevenVideoViewsUseCase,
                getLastThirtyVideoViewsUseCase,
                getLastSevenVideoAvgTimeUseCase,
                getLastThirtyVideoAvgTimeUseCase
        )
    }

    // Starts idle, with no request and no result. The error field is left at its default here and
    // is set only by informOfError.
    private val _state = MutableLiveData<PinterestAnalyzeBoardsViewState>(
            PinterestAnalyzeBoardsViewState(
                    loading = false,
                    actionRequest = PinterestAnalyzeBoardsViewState.ActionRequest.None,
                    result = PinterestAnalyzeBoardsViewState.Result.None
            )
    )

    val state: LiveData<PinterestAnalyzeBoardsViewState>
        get() = _state


    // Load is only a request for the view to act on, and no data is fetched here. Unlike the other
    // requests it is not reset to None, so it stays in the state until update or another write
    // replaces it.
    override fun onContentAllowed() {
        _state.value = _state.value?.copy(
                loading = false,
                actionRequest = PinterestAnalyzeBoardsViewState.ActionRequest.Load,
                result = PinterestAnalyzeBoardsViewState.Result.None
        )
    }

    fun update(boardId: String? = null) {
        // A non-null boardId first emits CloseFilter. The next write replaces it with None in the
        // same call, so an observer gets CloseFilter exactly once.
        if (boardId != null) {
            _state.value = _state.value?.copy(
                    actionRequest = PinterestAnalyzeBoardsViewState.ActionRequest.CloseFilter
            )
        }
        // Turns loading on and clears any earlier result, so stale metrics are not shown while the
        // new load runs.
        _state.value = _state.value?.copy(
                loading = true,
                actionRequest = PinterestAnalyzeBoardsViewState.ActionRequest.None,
                result = PinterestAnalyzeBoardsViewState.Result.None
        )
        loadBoardsUseCase.execute { result ->
            if (result.error == null) {
                // The cast checks only that the value is a List, not its element type. The board
                // is chosen in two steps. First comes an id match. If none matches, the
                // alphabetically first board is used: with boards named Travel, Art and Recipes
                // and an unknown id, Art is picked. When boardId is null, the id match succeeds
                // only for a board whose id equals null, so the name fallback normally applies. An
                // empty list makes get(0) throw IndexOutOfBoundsException.
                val boards = result.result as List<PinterestBoard>
                // Falls back to the first board by name when the requested one isn't found
                loadStatsForBoard(
                        boards.firstOrNull { it.id == boardId } ?: boards.sortedBy { it.name }.get(0),
                        boards
                )
            } else {
                // Pairs the failure with a string resource id, and informOfError clears loading.
                informOfError(
                        Tuple2(
                                result.error,
                                arrayOf(
                                        R.string.pinterest_analytics_boards_load_error
                                )
                        )
                )
            }
        }
    }



    // Loads analytics for the chosen board and publishes two results, in this order: the selector
    // options, then the metrics. The full board list is passed in only to build the options.
    private fun loadStatsForBoard(board: PinterestBoard, boards: List<PinterestBoard>) {
        loadBoardAnalyticsUseCase.execute(board) { result ->
            if (result.error != null) {
                // A metrics failure publishes only the error. The option list is not emitted, so
                // the selector keeps whatever it last showed.
                informOfError(
                        Tuple2(
                                result.error,
                                arrayOf(
                                        R.string.pinterest_analytics_board_metrics_load_error
                                )
                        )
                )
            } else {
                // Marks the board whose id equals the chosen one as selected. For boards with ids
                // a, b and c and chosen b, the flags are false, true, false. Duplicate ids would
                // mark more than one entry.
                informOfResult(
                        PinterestAnalyzeBoardsViewState.Result.LoadBoardOptions(
                                boards.map { AnalyzeSelectionUiModel(it.id, name = it.name, selected = it.id == board.id) }
                        )
                )
                // The getters take no arguments and run only after the analytics load has
                // succeeded. Each Comparison and the Time entry pairs the seven-day value as first
                // with the thirty-day value as second. Because informOfResult resets result to
                // None between emissions, an observer receives LoadBoardOptions and LoadBoard as
                // two separate events.
                informOfResult(
                        PinterestAnalyzeBoardsViewState.Result.LoadBoard(
                                boardCount = getBoardCountUseCase.execute(),
                                stats = BoardAnalytics(
                                        board = board,
                                        pins = MetricStat.AllTime(
                                                count = getPinsUseCase.execute()
                                        ),
                                        followers = MetricStat.AllTime(
                                                count = getFollowersUseCase.execute()
                                        ),
                                        impressions = MetricStat.Comparison(
                                                first = getLastSevenImpressionsUseCase.execute(),
                                                second = getLastThirtyImpressionsUseCase.execute()
                                        ),
                                        closeups = MetricStat.Comparison(
                                                first = getLastSevenCloseupsUseCase.execute(),
                                                second = getLastThirtyCloseupsUseCase.execute()
                                        ),
                                        clicks = MetricStat.Comparison(
                                                first = getLastSevenClicksUseCase.execute(),
                                                second = getLastThirtyClicksUseCase.execute()
                                        ),
                                        saves = MetricStat.Comparison(
                                                first = getLastSevenSavesUseCase.execute(),
                                                second = getLastThirtySavesUseCase.execute()
                                        ),
                                        videoViews = MetricStat.Comparison(
                                                first = getLastSevenVideoViewsUseCase.execute(),
                                                second = getLastThirtyVideoViewsUseCase.execute()
                                        ),
                                        videoAvgTime = MetricStat.Time(
                                                first = getLastSevenVideoAvgTimeUseCase.execute(),
                                                second = getLastThirtyVideoAvgTimeUseCase.execute()
                                        )
                                )
                        )
                )
            }
        }


    }



    // Emits a view request together with a cleared result, then resets the request to None. An
    // observer that is active at that moment receives the request once. A later observer sees only
    // None, so the request is not replayed, for example after a configuration change.
    private fun informOfRequest(request: PinterestAnalyzeBoardsViewState.ActionRequest) {
        _state.value = _state.value?.copy(
                actionRequest = request,
                result = PinterestAnalyzeBoardsViewState.Result.None
        )
        _state.value = _state.value?.copy(
                actionRequest = PinterestAnalyzeBoardsViewState.ActionRequest.None
        )
    }


    private fun informOfError(errors: Tuple2<Throwable, Array<Int>>) {
        // Ends loading and clears both the request and the result, so the view shows only the
        // error pair of cause and message resources.
        _state.value = _state.value?.copy(
                loading = false,
                actionRequest = PinterestAnalyzeBoardsViewState.ActionRequest.None,
                result = PinterestAnalyzeBoardsViewState.Result.None,
                error = errors
        )
        // Clears the error right after it is emitted, so it is shown once and not again when an
        // observer re-subscribes.
        _state.value = _state.value?.copy(
                error = null
        )
    }

    private fun informOfResult(result: PinterestAnalyzeBoardsViewState.Result) {
        // Publishes the result, ends loading and clears any earlier error. The error is cleared so
        // that a successful load after a failure does not carry the old message along.
        _state.value = _state.value?.copy(
                loading = false,
                actionRequest = PinterestAnalyzeBoardsViewState.ActionRequest.None,
                result = result,
                error = null
        )
        // Only the result is reset here. Loading stays false and the error stays null from the
        // previous write.
        _state.value = _state.value?.copy(
                result = PinterestAnalyzeBoardsViewState.Result.None
        )
    }

    // Passes the tooltip through informOfRequest as a one-shot ViewTooltip request.
    fun onTooltipRequested(tooltip: Tooltip) {
        informOfRequest(PinterestAnalyzeBoardsViewState.ActionRequest.ViewTooltip(tooltip))
    }

    // Does inline what informOfRequest does: OpenFilter is set along with a cleared result, then
    // reset to None, so the sheet opens once per call.
    fun onBoardSelectionRequested() {
        _state.value = _state.value?.copy(
                actionRequest = PinterestAnalyzeBoardsViewState.ActionRequest.OpenFilter,
                result = PinterestAnalyzeBoardsViewState.Result.None
        )
        _state.value = _state.value?.copy(
                actionRequest = PinterestAnalyzeBoardsViewState.ActionRequest.None
        )
    }

    // Follows the same one-shot steps with CloseFilter. This path closes the sheet without
    // reloading, whereas update with a boardId closes it and then loads.
    fun onCloseSheetRequested() {
        _state.value = _state.value?.copy(
                actionRequest = PinterestAnalyzeBoardsViewState.ActionRequest.CloseFilter,
                result = PinterestAnalyzeBoardsViewState.Result.None
        )
        _state.value = _state.value?.copy(
                actionRequest = PinterestAnalyzeBoardsViewState.ActionRequest.None
        )
    }
}
