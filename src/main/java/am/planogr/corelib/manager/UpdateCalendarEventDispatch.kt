/*
 * Routes a network result to a CalendarEvent callback: a success body becomes a CalendarEvent,
 * either directly or through GraphResult.result(), and a failure becomes a Throwable.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.CalendarEvent
import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

internal class UpdateCalendarEventDispatch(
    private val returnResult: NetworkResult<*>, private val callback: Response<CalendarEvent>?
) {
    operator fun invoke() {
        when (returnResult) {
            is NetworkResult.Success<*> -> {
                val body = returnResult.body
                // GraphResult is checked first, so a wrapped body is cast after it is unwrapped
                // rather than cast as the wrapper itself.
                if (body is GraphResult<*, *>) {
                    callback?.onSuccess(body.result() as CalendarEvent)
                } else {
                    callback?.onSuccess(body as CalendarEvent)
                }
            }
            is NetworkResult.Failure -> callback?.onFailure(
                returnResult.exception ?: Throwable(returnResult.errorResponse))
            NetworkResult.InProgress -> {}
        }
    }
}
