/*
 * Models what the quick-schedule carousel renders: whether it is loading, which action is
 * requested, the latest result, and an optional error paired with an array of Ints.
 */
package am.planogr.planogram.schedule.quick.view.carousel

import am.planogr.corelib.model.QuickScheduleTime
import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.architecture.ViewStateRequest
import am.planogr.planogram.architecture.ViewStateResult

import java.util.Date

data class QuickScheduleCarouselViewState(
    val loading: Boolean = false,
    val actionRequest: ActionRequest = ActionRequest.None,
    val result: Result = Result.None,
    val error: Tuple2<Throwable, Array<Int>>? = null
) {

  sealed class ActionRequest : ViewStateRequest() {
    object None : ActionRequest()
    object InitialLoad : ActionRequest()
  }

  /**
   * Every subtype hands its payload to the untyped result property, so code holding only a Result
   * can still read it; None falls back to the null default.
   */
  sealed class Result(val result: Any? = null) : ViewStateResult() {
    object None : Result()
    data class LoadQuickSchedules(val options: List<QuickScheduleTime>) : Result(options)
    data class Empty(val any: Boolean) : Result(any)
    data class SelectQuickSchedule(val options: List<QuickScheduleTime>) : Result(options)
    data class UnselectQuickSchedule(val options: List<QuickScheduleTime>) : Result(options)
    data class Save(val date: Date?) : Result(date)
  }
}
