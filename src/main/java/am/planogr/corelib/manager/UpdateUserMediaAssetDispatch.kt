/*
 * Routes one stored network result to an optional UserMediaAsset callback: a success body is cast
 * and passed to onSuccess, and a failure is turned into a Throwable for onFailure.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.UserMediaAsset
import am.planogr.corelib.network.NetworkResult

/** Hands a network result to the callback, unwrapping a [GraphResult] body first. */
internal class UpdateUserMediaAssetDispatch(
    private val returnResult: NetworkResult<*>,
    private val callback: Response<UserMediaAsset>?
) {

    /**
     * A failure passes its exception if there is one, otherwise a new Throwable carrying
     * errorResponse as its message.
     */
    fun dispatch() = when (returnResult) {
        is NetworkResult.Success<*> -> callback?.onSuccess(
            if (returnResult.body is GraphResult<*, *>) returnResult.body.result() as UserMediaAsset
            else returnResult.body as UserMediaAsset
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
