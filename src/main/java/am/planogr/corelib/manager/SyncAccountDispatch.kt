/*
 * Hands a network result to a GatewayUser.Account callback, casting either the success body or the
 * value a GraphResult wraps; a body of the wrong type throws ClassCastException.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.network.NetworkResult

import com.talsalio.shared.data.GatewayUser

internal class SyncAccountDispatch(
    private val returnResult: NetworkResult<*>,
    private val callback: Response<GatewayUser.Account>?
) {
    operator fun invoke() {
        when (returnResult) {
            is NetworkResult.Success<*> -> {
                // The safe call skips evaluating its argument, so with a null callback the body is
                // never cast.
                val body = returnResult.body
                if(body is GraphResult<*, *>) {
                    callback?.onSuccess(body.result() as GatewayUser.Account)
                } else {
                    callback?.onSuccess(body as GatewayUser.Account)
                }
            }
            is NetworkResult.Failure -> callback?.onFailure(
                returnResult.exception ?: Throwable(returnResult.errorResponse))
            NetworkResult.InProgress -> {}
        }
    }
}
