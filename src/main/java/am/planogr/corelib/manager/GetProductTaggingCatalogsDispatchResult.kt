/*
 * Hands a product tagging catalog list to the callback after a request completes, unwrapping
 * GraphResult bodies and mapping failures to a Throwable; nothing runs while InProgress or when
 * the callback is null.
 */
package am.planogr.corelib.manager

import am.planogr.corelib.model.GraphResult
import am.planogr.corelib.model.ProductTaggingCatalog
import am.planogr.corelib.network.NetworkResult

internal fun dispatchGetProductTaggingCatalogsResult(
    returnResult: NetworkResult<*>,
    callback: Response<List<ProductTaggingCatalog>>?
) {
    when (returnResult) {
        is NetworkResult.Success -> {
            when (val data = returnResult.body) {
                is GraphResult<*, *> -> {
                    callback?.onSuccess(data.result() as List<ProductTaggingCatalog>?)
                }
                else -> callback?.onSuccess(data as List<ProductTaggingCatalog>)
            }
        }
        is NetworkResult.Failure -> {
            // An attached exception is passed as is; errorResponse is wrapped only when there is
            // none.
            val exception = returnResult.exception ?: Throwable(returnResult.errorResponse)
            callback?.onFailure(exception)
        }
        NetworkResult.InProgress -> {}
    }
}
