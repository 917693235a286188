/*
 * Delivers a calendar events network result to an optional callback, unwrapping a GraphResult body
 * before casting it to CalendarEventList; with a null callback every branch does nothing.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.CalendarEventList
import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

/**
 * Calendar events dispatch helper.
 */

internal fun dispatchCalendarEventsResult(returnResult: NetworkResult<*>, callback: Response<CalendarEventList>?) {

    when (returnResult) {

        is NetworkResult.Success -> {

            val response = returnResult.body

            if (response is GraphResult<*, *>) {

                callback?.onSuccess(response.result() as CalendarEventList)

            } else {

                callback?.onSuccess(response as CalendarEventList)
            }
        }
        is NetworkResult.Failure -> {

            // Without an exception, a Throwable is built from errorResponse so onFailure still
            // receives an error object.
            val error = returnResult.exception ?: Throwable(returnResult.errorResponse)

            callback?.onFailure(error)
        }
        NetworkResult.InProgress -> Unit
    }
}
