/*
 * Delivers one calendar event fetched by id to an optional Response<CalendarEvent>. InProgress
 * results are dropped, so only a completed call reaches the callback.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.CalendarEvent
import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

internal fun fetchCalendarEventByIdDispatch(result: NetworkResult<*>, callback: Response<CalendarEvent>?) {
    when (result) {
        is NetworkResult.InProgress -> {
            // no-op
        }

        is NetworkResult.Success<*> -> {
            when (result.body) {
                is GraphResult<*, *> -> {
                    callback?.onSuccess(result.body.result() as CalendarEvent?)
                }
                else -> {
                    // With a null callback the safe call skips evaluating this cast, so a
                    // mismatched body throws only when a callback is present.
                    callback?.onSuccess(result.body as CalendarEvent)
                }
            }
        }

        is NetworkResult.Failure -> {
            val exception = result.exception ?: Throwable(result.errorResponse)
            callback?.onFailure(exception)
        }
    }
}
