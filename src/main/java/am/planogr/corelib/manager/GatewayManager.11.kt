package am.planogr.corelib.manager

import am.planogr.corelib.graphql.model.request.QueryContainerBuilder
import am.planogr.corelib.model.ProductTaggingCatalog
import am.planogr.corelib.model.ProductTaggingProduct
import am.planogr.corelib.model.ProductTaggingStatus
import am.planogr.corelib.model.Workspace
import am.planogr.corelib.network.NetworkResult
import am.planogr.corelib.network.RequestResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Fetches product tagging status, catalogs and products, and workspaces in coroutines,
// then hands each result back to a callback on the main thread.
@Suppress("UNCHECKED_CAST")
open class GatewayManager private constructor() : RequestResolver, CoroutineScope {

    companion object {
        @JvmStatic
        fun getInstance(): GatewayManager =
            sInstance ?: synchronized(this) {
                // Re-checks inside the lock so two threads that both saw no instance still end up
                // sharing a single one.
                sInstance ?: GatewayManager().also { sInstance = it }
            }
    }

    /*====== product tagging ======*/

    fun getProductTaggingStatus(accountId: String, callback: Response<ProductTaggingStatus>) {
        // Starts in this manager's own coroutine scope and returns at once. Callers get the
        // outcome only through the callback.
        launch {
            val result = runCatching {
                handleResponse(
                    RestManager.gateway()
                        .getProductTaggingStatus(QueryContainerBuilder().putVariable("accountID", accountId))
                )
            }.let {
                // A call that threw becomes a Failure carrying that throwable. A call that
                // returned null from handleResponse becomes a Failure with no cause, so the
                // callback always gets a result.
                if (it.isSuccess) it.getOrNull() ?: NetworkResult.Failure()
                else NetworkResult.Failure(it.exceptionOrNull())
            }
            // The callback runs on the main thread, only after the request has finished or failed.
            withContext(Dispatchers.Main) { result.dispatchResult(callback) }
        }
    }

    fun getProductTaggingCatalogs(accountId: Int, test: Boolean, callback: Response<List<ProductTaggingCatalog>>) {
        launch {
            val result = runCatching {
                handleResponse(
                    RestManager.gateway().getProductTaggingCatalogs(
                        QueryContainerBuilder()
                            .putVariable("igAccountId", accountId)
                            .putVariable("test", test)
                    )
                )
            }.let {
                // Same failure mapping as for the tagging status.
                if (it.isSuccess) it.getOrNull() ?: NetworkResult.Failure()
                else NetworkResult.Failure(it.exceptionOrNull())
            }
            // Switches to the main thread before calling back, as above.
            withContext(Dispatchers.Main) { result.dispatchResult(callback) }
        }
    }

    fun getProductTaggingProducts(
        accountId: Int,
        catalogId: String,
        query: String,
        test: Boolean,
        callback: Response<List<ProductTaggingProduct>>
    ) {
        launch {
            val result = runCatching {
                handleResponse(
                    RestManager.gateway().getProductTaggingProducts(
                        QueryContainerBuilder()
                            .putVariable("igAccountId", accountId)
                            .putVariable("catalogId", catalogId)
                            .putVariable("q", query)
                            .putVariable("test", test)
                    )
                )
            }.let {
                if (it.isSuccess) it.getOrNull() ?: NetworkResult.Failure()
                else NetworkResult.Failure(it.exceptionOrNull())
            }
            withContext(Dispatchers.Main) { result.dispatchResult(callback) }
        }
    }

    fun getWorkspaces(callback: Response<List<Workspace>>) {
        launch {
            val result = runCatching {
                handleResponse(RestManager.gateway().getWorkspaces())
            }.let {
                if (it.isSuccess) it.getOrNull() ?: NetworkResult.Failure()
                else NetworkResult.Failure(it.exceptionOrNull())
            }
            withContext(Dispatchers.Main) { result.dispatchResult(callback) }
        }
    }

}
