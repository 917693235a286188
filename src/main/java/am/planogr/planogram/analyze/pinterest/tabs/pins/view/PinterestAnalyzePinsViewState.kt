package am.planogr.planogram.analyze.pinterest.tabs.pins.view

import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.analyze.AnalyzeSelectionUiModel
import am.planogr.planogram.grid.ui.AgnosticGridUiModel

/**
 * The view model resets actionRequest, result and error right after each emission. Only loading
 * describes ongoing state.
 */
data class PinterestAnalyzePinsViewState(
    val loading: Boolean = false,
    val actionRequest: ActionRequest = ActionRequest.None,
    val result: Result = Result.None,
    val error: Tuple2<out Throwable, Array<Int>>? = null
) {

    /**
     * InitialLoad is set when content becomes allowed. The other values are sheet requests from
     * the UI.
     */
    sealed class ActionRequest {
        object None : ActionRequest()
        object OpenSort : ActionRequest()
        object CloseSheet : ActionRequest()
        object OpenDateSelection : ActionRequest()
        object InitialLoad : ActionRequest()
    }

    sealed class Result {
        object None : Result()
        data class LoadStats(val sorting: String, val timeframe: String, val pinCount: Int, val stats: List<AgnosticGridUiModel>): Result()
        data class LoadSortOptions(val options: List<AnalyzeSelectionUiModel>): Result()
    }
}
