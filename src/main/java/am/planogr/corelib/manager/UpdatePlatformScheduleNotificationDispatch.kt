/*
 * Routes one stored network result to an optional PlatformSchedule callback: a success body is
 * cast and passed to onSuccess, and a failure is turned into a Throwable for onFailure.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.PlatformSchedule
import am.planogr.corelib.network.NetworkResult

/** Hands a network result to the callback, unwrapping a [GraphResult] body first. */
internal class UpdatePlatformScheduleNotificationDispatch(
    private val returnResult: NetworkResult<*>,
    private val callback: Response<PlatformSchedule>?
) {

    /**
     * The cast happens before onSuccess runs, so a body of the wrong type throws instead of
     * reaching the callback. A null callback skips all branches.
     */
    fun dispatch() = when (returnResult) {
        is NetworkResult.Success<*> -> callback?.onSuccess(
            if (returnResult.body is GraphResult<*, *>) returnResult.body.result() as PlatformSchedule
            else returnResult.body as PlatformSchedule
        )
        is NetworkResult.Failure -> callback?.onFailure(
            returnResult.exception ?: Throwable(
                returnResult.errorResponse
            )
        )
        // A pending result calls neither callback method.
        NetworkResult.InProgress -> Unit
    }
}
