/*
 * Routes calendar settings results the same way: success bodies, whether wrapped in GraphResult or
 * bare, are cast to CalendarSettings and passed to onSuccess, and failures go to onFailure.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.CalendarSettings
import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

internal fun dispatchCalendarSettingsResult(returnResult: NetworkResult<*>, callback: Response<CalendarSettings>?) {

    when (returnResult) {

        is NetworkResult.Success -> {

            val response = returnResult.body

            if (response is GraphResult<*, *>) {

                callback?.onSuccess(response.result() as CalendarSettings)

            } else {

                callback?.onSuccess(response as CalendarSettings)
            }
        }
        is NetworkResult.Failure -> {

            val error = returnResult.exception ?: Throwable(returnResult.errorResponse)

            callback?.onFailure(error)
        }
        // An in-progress result is ignored, so the callback hears only of a final success or
        // failure.
        NetworkResult.InProgress -> Unit
    }
}
