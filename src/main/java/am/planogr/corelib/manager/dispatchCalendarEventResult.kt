/*
 * Routes a completed network call to a CalendarEvent callback: success bodies are unwrapped via
 * result() when they are a GraphResult and cast directly otherwise, failures go to onFailure, and
 * InProgress is ignored.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.CalendarEvent
import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

internal fun dispatchCalendarEventResult(returnResult: NetworkResult<*>, callback: Response<CalendarEvent>?)
{
    when (returnResult)
    {
        is NetworkResult.Success ->
        {
            when (val res = returnResult.body)
            {
                is GraphResult<*, *> -> callback?.onSuccess((res as GraphResult<*, CalendarEvent>).result())

                else -> callback?.onSuccess(res as CalendarEvent)
            }

        }
        is NetworkResult.Failure ->
        {
            val exception =
                returnResult.exception ?: Throwable(returnResult.errorResponse)
            callback?.onFailure(exception)
        }

        NetworkResult.InProgress -> {}
    }
}
