/*
 * Passes a finished NetworkResult to an optional Boolean callback, with at most one onSuccess or
 * onFailure call and none while the request is still in progress.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

internal fun removeCustomPlatformFromWorkspaceDispatch(
    returnResult: NetworkResult<*>,
    callback: Response<Boolean>?,
) {
    when (returnResult) {
        is NetworkResult.InProgress -> {}
        is NetworkResult.Success -> {
            // A GraphResult body yields its result(), which the nullable cast lets through as
            // null; other bodies are cast to Boolean.
            when (val body = returnResult.body) {
                is GraphResult<*, *> -> callback?.onSuccess(body.result() as Boolean?)
                else -> callback?.onSuccess(body as Boolean)
            }
        }
        is NetworkResult.Failure -> {
            val exception = returnResult.exception ?: Throwable(returnResult.errorResponse)
            callback?.onFailure(exception)
        }
    }
}
