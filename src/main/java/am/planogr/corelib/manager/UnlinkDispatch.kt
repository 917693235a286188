/*
 * Passes a network result's success body, unwrapped from a GraphResult when needed, to the
 * callback as a Boolean, and turns a failure into a Throwable.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

internal class UnlinkDispatch(
    private val returnResult: NetworkResult<*>, private val callback: Response<Boolean>?
) {
    operator fun invoke() {
        // A Failure passes on its own exception and only builds a Throwable from errorResponse
        // when that exception is null.
        when (returnResult) {
            is NetworkResult.Success<*> -> {
                val body = returnResult.body
                if (body is GraphResult<*, *>) {
                    callback?.onSuccess(body.result() as Boolean)
                } else {
                    callback?.onSuccess(body as Boolean)
                }
            }
            is NetworkResult.Failure -> callback?.onFailure(
                returnResult.exception ?: Throwable(returnResult.errorResponse))
            NetworkResult.InProgress -> {}
        }
    }
}
