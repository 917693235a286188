package am.planogr.corelib.manager

import am.planogr.corelib.graphql.model.request.QueryContainerBuilder
import am.planogr.corelib.model.CaptionTemplateData
import am.planogr.corelib.model.DeleteUserInput
import am.planogr.corelib.model.PinterestBoard
import am.planogr.corelib.model.SaveCaptionTemplateInput
import am.planogr.corelib.network.NetworkResult
import am.planogr.corelib.network.RequestResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Gateway calls that save, fetch, delete and convert data and deliver the
// outcome to a callback on the main thread.
class GatewayManager private constructor() : RequestResolver, CoroutineScope {

    fun saveCaptionTemplate(
        saveCaptionTemplateInput: SaveCaptionTemplateInput,
        callback: Response<CaptionTemplateData>
    ) {
        // Returns at once; the callback fires later from a coroutine started in this manager's own
        // scope.
        launch {
            // Any exception from building variables, the call or handleResponse becomes a Failure,
            // so a thrown error reaches the callback instead of escaping the coroutine.
            val response = runCatching {
                val queryBuilder =
                    QueryContainerBuilder().putVariable("input", saveCaptionTemplateInput)

                return@runCatching handleResponse(
                    RestManager.gateway().saveCaptionTemplate(queryBuilder)
                )
            }.getOrElse { error ->
                NetworkResult.Failure(error = error)
            }

            // Only the dispatch moves to the main thread; the request itself ran on the scope's
            // context.
            withContext(Dispatchers.Main) {
                response.dispatchResult(callback)
            }
        }
    }

    fun fetchPinterestBoardsForPlatformAccount(
        platformAccountId: Int,
        keyword: String,
        callback: Response<List<PinterestBoard>>
    ) {
        launch {
            val response = runCatching {
                val queryBuilder = QueryContainerBuilder()
                    .putVariable("platformAccountId", platformAccountId)
                    .putVariable("keyword", keyword)

                return@runCatching handleResponse(
                    RestManager.gateway()
                        .getPinterestBoardsForPlatformAccountAsync(queryBuilder)
                )
            }.getOrElse { error ->
                NetworkResult.Failure(error = error)
            }

            withContext(Dispatchers.Main) {
                response.dispatchResult(callback)
            }
        }
    }

    fun deleteUser(
        deleteUserInput: DeleteUserInput,
        callback: Response<Boolean>
    ) {
        launch {
            val response = runCatching {
                // Variable keys must match the names the gateway operation declares, so this one
                // is "deleteUserInput" rather than "input".
                val queryBuilder = QueryContainerBuilder().putVariable(
                    "deleteUserInput",
                    deleteUserInput
                )

                return@runCatching handleResponse(RestManager.gateway().deleteUser(queryBuilder))
            }.getOrElse { error ->
                NetworkResult.Failure(error = error)
            }

            withContext(Dispatchers.Main) {
                response.dispatchResult(callback)
            }
        }
    }

    fun convertToReminderAccount(
        id: Int,
        isLegacy: Boolean,
        callback: Response<Boolean>
    ) {
        launch {
            val response = runCatching {
                val queryBuilder = QueryContainerBuilder()
                    .putVariable("id", id)
                    .putVariable("isLegacy", isLegacy)

                return@runCatching handleResponse(
                    RestManager.gateway()
                        .convertToReminderAccountAsync(queryBuilder)
                )
            }.getOrElse { error ->
                NetworkResult.Failure(error = error)
            }

            withContext(Dispatchers.Main) {
                response.dispatchResult(callback)
            }
        }
    }

    companion object {

        /**
         * Volatile makes an instance written under the lock visible to threads that read it
         * without locking.
         */
        @Volatile
        private var sInstance: GatewayManager? = null

        /**
         * Lets Java callers write GatewayManager.getInstance() without going through Companion.
         */
        @JvmStatic
        fun getInstance(): GatewayManager = sInstance ?: synchronized(this) {
            GatewayManager().also { sInstance = it }
        }
    }
}
