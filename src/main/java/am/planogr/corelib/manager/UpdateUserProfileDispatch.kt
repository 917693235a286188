/*
 * Routes one stored network result to an optional UpdateProfileResponse callback: a success body
 * is cast and passed to onSuccess, and a failure is turned into a Throwable for onFailure.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.UpdateProfileResponse
import am.planogr.corelib.network.NetworkResult

/** Hands a network result to the callback, unwrapping a [GraphResult] body first. */
internal class UpdateUserProfileDispatch(
    private val returnResult: NetworkResult<*>,
    private val callback: Response<UpdateProfileResponse>?
) {

    /**
     * A success body that is neither a GraphResult nor an UpdateProfileResponse throws
     * ClassCastException. A null callback makes every branch a no-op.
     */
    fun dispatch() = when (returnResult) {
        is NetworkResult.Success<*> -> callback?.onSuccess(
            if (returnResult.body is GraphResult<*, *>) returnResult.body.result() as UpdateProfileResponse
            else returnResult.body as UpdateProfileResponse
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
