/*
 * Maps a NetworkResult onto a DeleteCalendarEvent callback with the same order of checks as the
 * other dispatchers here: GraphResult is tested before the plain cast, and a Failure's own
 * exception before its errorResponse.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.DeleteCalendarEvent
import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

internal fun dispatchDeleteCalendarEventResult(returnResult: NetworkResult<*>, callback: Response<DeleteCalendarEvent>?)
{
    when (returnResult)
    {
        is NetworkResult.Success ->
        {
            when (val res = returnResult.body)
            {
                is GraphResult<*, *> -> callback?.onSuccess((res as GraphResult<*, DeleteCalendarEvent>).result())

                else -> callback?.onSuccess(res as DeleteCalendarEvent)
            }
        }
        is NetworkResult.Failure ->
        {
            val exception =
                returnResult.exception ?: Throwable(returnResult.errorResponse)
            callback?.onFailure(exception)
        }

        // An InProgress value is dropped without notifying the callback.
        NetworkResult.InProgress -> {}
    }
}
