/*
 * Turns a NetworkResult into a call on an optional Response callback, delivering a list of
 * ProductTaggingProduct on success and a Throwable on failure.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.ProductTaggingProduct
import am.planogr.corelib.network.NetworkResult

internal suspend fun handleProductTaggingProductsResult(returnResult: NetworkResult<*>, callback: Response<List<ProductTaggingProduct>>?) {
    when (returnResult) {
        is NetworkResult.Success -> {
            (returnResult.body as? GraphResult<*, *>)?.let { result ->
                callback?.onSuccess(result.result() as List<ProductTaggingProduct>)
            } ?: run {
                // Used when the body is not a GraphResult wrapper; the List cast checks only that
                // it is a List, so a wrong element type shows up only when items are read.
                callback?.onSuccess(returnResult.body as List<ProductTaggingProduct>)
            }
        }
        is NetworkResult.Failure -> {
            callback?.onFailure(
                returnResult.exception
                    ?: Throwable(returnResult.errorResponse)
            )
        }
        // Calls neither onSuccess nor onFailure.
        NetworkResult.InProgress -> {
        }
    }
}
