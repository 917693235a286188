package am.planogr.corelib.manager

import am.planogr.corelib.graphql.model.request.QueryContainerBuilder
import am.planogr.corelib.model.IdeaType
import am.planogr.corelib.model.UserMediaAsset
import am.planogr.corelib.model.UserMediaAssets
import am.planogr.corelib.network.NetworkResult
import am.planogr.corelib.network.RequestResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so callers reach the instance only through getInstance.
 */
open class GatewayManager private constructor() : RequestResolver, CoroutineScope {

    companion object {

        @Volatile
        private var sInstance: GatewayManager? = null

        @JvmStatic
        fun getInstance(): GatewayManager {
            sInstance ?: synchronized(this) {
                sInstance = GatewayManager()
            }
            return sInstance!!
        }
    }

    /**
     * page and limit go to the query unchecked, under the variable names "page" and "limit".
     */
    fun fetchUserBookmarks(type: IdeaType, page: Int, limit: Int, callback: Response<UserMediaAssets>) {
        launch {
            // Every method here follows the same shape: build the query variables, call the
            // gateway, turn any throwable into a Failure, then dispatch the result on Main.
            val result = try {
                val response = RestManager.gateway()
                        .getUserBookmarksAsync(QueryContainerBuilder()
                                .putVariable("type", type)
                                .putVariable("page", page)
                                .putVariable("limit", limit))

                handleResponse(response)
            } catch (error: Throwable) {
                NetworkResult.Failure(error)
            }

            // The switch to Main lets callbacks touch UI state, while the request runs in this
            // scope's own context.
            withContext(Dispatchers.Main) {
                dispatchResult(result, callback)
            }
        }
    }

    fun deleteUserMediaAsset(id: Int, callback: Response<Boolean>? = null) {
        launch {
            val result = try {
                val response = RestManager.gateway().deleteUserMediaAssetAsync(QueryContainerBuilder().putVariable("id", id))

                handleResponse(response)
            } catch (error: Throwable) {
                NetworkResult.Failure(error)
            }

            withContext(Dispatchers.Main) {
                dispatchResult(result, callback)
            }
        }
    }

    fun deletePlatformSchedule(id: Int, hard: Boolean, callback: Response<Boolean>? = null) {
        launch {
            val result = try {
                val response = RestManager.gateway().deletePlatformScheduleAsync(QueryContainerBuilder()
                        .putVariable("id", id)
                        .putVariable("hard", hard))

                handleResponse(response)
            } catch (error: Throwable) {
                NetworkResult.Failure(error)
            }

            withContext(Dispatchers.Main) {
                dispatchResult(result, callback)
            }
        }
    }

    fun getAndSaveBookmark(url: String, notes: String, platformAccountId: String, callback: Response<UserMediaAsset>? = null) {
        launch {
            val result = try {
                val response = RestManager.gateway().getAndSaveBookmark(QueryContainerBuilder()
                        .putVariable("url", url)
                        .putVariable("notes", notes)
                        .putVariable("platformAccountId", platformAccountId))

                handleResponse(response)
            } catch (error: Throwable) {
                NetworkResult.Failure(error)
            }

            withContext(Dispatchers.Main) {
                dispatchResult(result, callback)
            }
        }
    }
}
