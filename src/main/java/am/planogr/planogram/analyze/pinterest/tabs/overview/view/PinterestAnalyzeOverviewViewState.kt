/*
 * Holds the overview tab's screen state as one immutable value: a loading flag, a pending action
 * request, the latest result and an optional error.
 */
package am.planogr.planogram.analyze.pinterest.tabs.overview.view

import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.analyze.pinterest.tabs.overview.view.widget.Tooltip

data class PinterestAnalyzeOverviewViewState(
    val loading: Boolean = false,
    val actionRequest: ActionRequest = ActionRequest.None,
    val result: Result = Result.None,
    val error: Tuple2<Throwable, Array<Int>>? = null
) {
    sealed class ActionRequest {
        object None : ActionRequest()
        object Load : ActionRequest()

        data class ViewTooltip(val tip: Tooltip?) : ActionRequest()
    }

    sealed class Result {
        object None : Result()
        data class Load(val stats: OverviewAnalytics) : Result()
    }
}
