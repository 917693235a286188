/*
 * Forwards a NetworkResult to an optional Boolean callback: InProgress is dropped, Success
 * delivers the body, Failure delivers one Throwable, and a null callback makes every branch do
 * nothing.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

internal fun markPlatformPostsAsPostedDispatch(
    returnResult: NetworkResult<*>,
    callback: Response<Boolean>?,
) {
    when (returnResult) {
        is NetworkResult.InProgress -> {}
        is NetworkResult.Success -> {
            when (val body = returnResult.body) {
                is GraphResult<*, *> -> callback?.onSuccess(body.result() as Boolean?)
                else -> callback?.onSuccess(body as Boolean)
            }
        }
        is NetworkResult.Failure -> {
            // When no exception is set, errorResponse is wrapped in a new Throwable so onFailure
            // still gets a value.
            val exception = returnResult.exception ?: Throwable(returnResult.errorResponse)
            callback?.onFailure(exception)
        }
    }
}
