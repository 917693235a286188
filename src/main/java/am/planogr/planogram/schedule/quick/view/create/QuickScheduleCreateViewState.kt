/*
 * Immutable state of the quick-schedule create screen: a loading flag, a pending action request, a
 * result and an optional error. ActionRequest and Result are sealed, so a when over them can check
 * that every case is covered.
 */
package am.planogr.planogram.schedule.quick.view.create

import am.planogr.corelib.model.QuickScheduleTime
import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.analyze.pinterest.tabs.overview.view.widget.Tooltip

import java.util.Date

/**
 * Each field has a default, so a bare constructor call gives an idle state with no request, result
 * or error.
 */
data class QuickScheduleCreateViewState (

    val loading: Boolean = false,

    val actionRequest: ActionRequest = ActionRequest.None,

    val result: Result = Result.None,

    val error: Tuple2<Throwable?, Array<Int>>? = null

)
{
    sealed class ActionRequest  {
        object None:ActionRequest()
        object InitialLoad:ActionRequest()
        object Save:ActionRequest()
        object Create:ActionRequest()
        data class Edit(val time: Date):ActionRequest()
        data class ViewToolTip(val tooltip: Tooltip):ActionRequest()
    }

    /**
     * LoadQuickSchedules passes its options list up as the base result; None and Save leave it
     * null.
     */
    sealed class Result(val result: Any? = null) {
        object None: Result()
        object Save: Result()
        data class LoadQuickSchedules(val options:List<QuickScheduleTime>,
                                      val recommendationsEnabled:Boolean,
                                      val tokenValid:Boolean,
                                      val isBusiness: Boolean):Result(options)
    }
}
