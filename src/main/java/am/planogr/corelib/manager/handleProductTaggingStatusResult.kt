/*
 * Delivers a single ProductTaggingStatus from a NetworkResult to an optional Response callback,
 * taking it from GraphResult.result() when the body is wrapped, or else from the raw body.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.ProductTaggingStatus
import am.planogr.corelib.network.NetworkResult

internal suspend fun handleProductTaggingStatusResult(returnResult: NetworkResult<*>, callback: Response<ProductTaggingStatus>?) {
    when (returnResult) {
        is NetworkResult.Success -> {
            (returnResult.body as? GraphResult<*, *>)?.let { result ->
                callback?.onSuccess(result.result() as ProductTaggingStatus)
            } ?: run {
                // This cast is checked, so a raw body of another type throws ClassCastException.
                callback?.onSuccess(returnResult.body as ProductTaggingStatus)
            }
        }
        is NetworkResult.Failure -> {
            // A present exception is passed on as is; otherwise errorResponse is wrapped in a new
            // Throwable.
            callback?.onFailure(
                returnResult.exception
                    ?: Throwable(returnResult.errorResponse)
            )
        }
        NetworkResult.InProgress -> {
        }
    }
}
