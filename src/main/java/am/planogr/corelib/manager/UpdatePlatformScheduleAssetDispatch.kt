/*
 * Routes one stored network result to an optional PlatformScheduleAsset callback: a success body
 * is cast and passed to onSuccess, and a failure is turned into a Throwable for onFailure.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.PlatformScheduleAsset
import am.planogr.corelib.network.NetworkResult

/** Hands a network result to the callback, unwrapping a [GraphResult] body first. */
internal class UpdatePlatformScheduleAssetDispatch(
    private val returnResult: NetworkResult<*>,
    private val callback: Response<PlatformScheduleAsset>?
) {

    /**
     * A success body of any other type throws ClassCastException here. With a null callback, every
     * branch does nothing.
     */
    fun dispatch() = when (returnResult) {
        is NetworkResult.Success<*> -> callback?.onSuccess(
            if (returnResult.body is GraphResult<*, *>) returnResult.body.result() as PlatformScheduleAsset
            else returnResult.body as PlatformScheduleAsset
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
