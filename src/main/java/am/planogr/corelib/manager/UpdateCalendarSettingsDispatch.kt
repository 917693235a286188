/*
 * Sends a network result to an UpdateCalendarSettings callback: the success body, or the result of
 * a GraphResult, is cast to UpdateCalendarSettings, and a failure goes to onFailure.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.UpdateCalendarSettings
import am.planogr.corelib.network.NetworkResult

internal class UpdateCalendarSettingsDispatch(
    private val returnResult: NetworkResult<*>, private val callback: Response<UpdateCalendarSettings>?
) {
    operator fun invoke() {
        // Only the Success and Failure branches call back; InProgress leaves the callback
        // untouched, so the caller hears nothing until a later result arrives.
        when (returnResult) {
            is NetworkResult.Success<*> -> {
                val body = returnResult.body
                if (body is GraphResult<*, *>) {
                    callback?.onSuccess(body.result() as UpdateCalendarSettings)
                } else {
                    callback?.onSuccess(body as UpdateCalendarSettings)
                }
            }
            is NetworkResult.Failure -> callback?.onFailure(
                returnResult.exception ?: Throwable(returnResult.errorResponse))
            NetworkResult.InProgress -> {}
        }
    }
}
