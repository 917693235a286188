/*
 * Routes one stored network result to an optional PlatformScheduleGroup callback: a success body
 * is cast and passed to onSuccess, and a failure is turned into a Throwable for onFailure.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.PlatformScheduleGroup
import am.planogr.corelib.network.NetworkResult

/** Hands a network result to the callback, unwrapping a [GraphResult] body first. */
internal class UpdatePlatformScheduleGroupDispatch(
    private val returnResult: NetworkResult<*>,
    private val callback: Response<PlatformScheduleGroup>?
) {

    fun dispatch() = when (returnResult) {
        is NetworkResult.Success<*> -> callback?.onSuccess(
            if (returnResult.body is GraphResult<*, *>) returnResult.body.result() as PlatformScheduleGroup
            else returnResult.body as PlatformScheduleGroup
        )
        is NetworkResult.Failure -> callback?.onFailure(
            returnResult.exception ?: Throwable(
                returnResult.errorResponse
            )
        )
        // A pending result calls neither callback method, so nothing is reported for it.
        NetworkResult.InProgress -> Unit
    }
}
