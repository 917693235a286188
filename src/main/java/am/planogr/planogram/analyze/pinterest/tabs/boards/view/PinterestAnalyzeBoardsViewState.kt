/*
 * Holds the boards tab state as an immutable data class: a loading flag, a pending UI action, the
 * latest result and an optional error, each defaulting to an empty value.
 */
package am.planogr.planogram.analyze.pinterest.tabs.boards.view

import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.analyze.AnalyzeSelectionUiModel
import am.planogr.planogram.analyze.pinterest.tabs.overview.view.widget.Tooltip

data class PinterestAnalyzeBoardsViewState(
    val loading: Boolean = false,
    val actionRequest: ActionRequest = ActionRequest.None,
    val result: Result = Result.None,
    val error: Tuple2<Throwable, Array<Int>>? = null
) {

    sealed class Result {

        object None : Result()

        data class LoadBoardOptions(
            val boards: List<AnalyzeSelectionUiModel>
        ) : Result()

        /**
         * Carries the board count alongside the analytics of one board.
         */
        data class LoadBoard(
            val boardCount: Int,
            val stats: BoardAnalytics
        ) : Result()
    }

    sealed class ActionRequest {

        object None : ActionRequest()

        object OpenFilter : ActionRequest()

        object CloseFilter : ActionRequest()

        data class ViewTooltip(
            val tip: Tooltip?
        ) : ActionRequest()

        object Load : ActionRequest()
    }
}
