/*
 * Delivers the UploadsRemaining value of a NetworkResult to an optional callback, reading it
 * through GraphResult.result() if the body is wrapped, and reports failures as a Throwable.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.UploadsRemaining
import am.planogr.corelib.network.NetworkResult

internal suspend fun handleVideoUploadsRemainingResult(returnResult: NetworkResult<*>, callback: Response<UploadsRemaining>?) {
    when (returnResult) {
        is NetworkResult.Success -> {
            (returnResult.body as? GraphResult<*, *>)?.let { result ->
                callback?.onSuccess(result.result() as UploadsRemaining)
            } ?: run {
                // Fallback for an unwrapped body; the cast throws ClassCastException if the type
                // differs.
                callback?.onSuccess(returnResult.body as UploadsRemaining)
            }
        }
        is NetworkResult.Failure -> {
            // The exception is preferred; errorResponse is used only when it is null.
            callback?.onFailure(
                returnResult.exception
                    ?: Throwable(returnResult.errorResponse)
            )
        }
        NetworkResult.InProgress -> {
        }
    }
}
