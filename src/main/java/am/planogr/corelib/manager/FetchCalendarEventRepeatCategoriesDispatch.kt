/*
 * Dispatches the list of calendar repeat categories to an optional Response, calling onSuccess
 * with the unwrapped or raw body and onFailure with the error.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.CalendarEventRepeatCategory
import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

internal fun fetchCalendarEventRepeatCategoriesDispatch(
    result: NetworkResult<*>,
    callback: Response<List<CalendarEventRepeatCategory>>?
) {
    when (result) {
        is NetworkResult.InProgress -> {
            // no-op
        }

        is NetworkResult.Success<*> -> {
            when (result.body) {
                is GraphResult<*, *> -> {
                    // GraphResult wraps the list, so its result() is taken; a null there reaches
                    // onSuccess as null rather than as an empty list.
                    callback?.onSuccess(result.body.result() as List<CalendarEventRepeatCategory>?)
                }
                else -> {
                    callback?.onSuccess(result.body as List<CalendarEventRepeatCategory>)
                }
            }
        }

        is NetworkResult.Failure -> {
            val exception = result.exception ?: Throwable(result.errorResponse)
            callback?.onFailure(exception)
        }
    }
}
