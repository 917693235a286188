/*
 * Hands an UploadsRemaining value from a NetworkResult to a Response callback, unwrapping a
 * GraphResult body when there is one and converting a failure into a Throwable for onFailure.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.UploadsRemaining
import am.planogr.corelib.network.NetworkResult

internal suspend fun handleRemainingUploadsResult(returnResult: NetworkResult<*>, callback: Response<UploadsRemaining>?) {
    when (returnResult) {
        is NetworkResult.Success -> {
            (returnResult.body as? GraphResult<*, *>)?.let { result ->
                callback?.onSuccess(result.result() as UploadsRemaining)
            } ?: run {
                // Checked cast: a body that is neither GraphResult nor UploadsRemaining throws
                // ClassCastException.
                callback?.onSuccess(returnResult.body as UploadsRemaining)
            }
        }
        is NetworkResult.Failure -> {
            callback?.onFailure(
                returnResult.exception
                    ?: Throwable(returnResult.errorResponse)
            )
        }
        // No callback fires here.
        NetworkResult.InProgress -> {
        }
    }
}
