package am.planogr.corelib.manager

import am.planogr.corelib.graphql.model.request.QueryContainerBuilder
import am.planogr.corelib.model.BookmarkPreview
import am.planogr.corelib.model.PlatformUpload
import am.planogr.corelib.model.UserMediaAsset
import am.planogr.corelib.model.UserMediaAssets
import am.planogr.corelib.network.NetworkResult
import am.planogr.corelib.network.RequestResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Gateway calls run on this scope; results are handed to the callback on the main thread.
open class GatewayManager private constructor() : RequestResolver, CoroutineScope {

    companion object {
        @JvmStatic
        fun getInstance(): GatewayManager =
            sInstance ?: synchronized(this) {
                GatewayManager().also { sInstance = it }
            }
    }

    /**
     * page and limit go into the query unchanged; no range check is made here.
     */
    fun fetchUserMediaAssets(
        page: Int,
        limit: Int,
        isScheduled: Boolean,
        isCustomCaptions: Boolean,
        callback: Response<UserMediaAssets>
    ) {
        launch {
            val resultData: NetworkResult<UserMediaAssets> = try {
                val query =
                    QueryContainerBuilder().putVariable("page", page).putVariable("limit", limit)
                        .putVariable("isScheduled", isScheduled)
                        .putVariable("isCustomCaptions", isCustomCaptions)
                handleResponse(
                    RestManager.gateway()
                        .getUserMediaAssetsAsync(query)
                )
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }

            // The callback runs on the main thread, and only after the request has finished or
            // failed.
            withContext(Dispatchers.Main) {
                dispatchResult(resultData, callback)
            }
        }
    }

    fun getBookmarkPreview(url: String, callback: Response<BookmarkPreview>) {
        launch {
            val resultData: NetworkResult<BookmarkPreview> = try {
                val query =
                    QueryContainerBuilder().putVariable("url", url)
                handleResponse(
                    RestManager.gateway()
                        .getBookmarkPreview(query)
                )
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }

            withContext(Dispatchers.Main) {
                dispatchResult(resultData, callback)
            }
        }
    }

    /**
     * This has an expression body, so it returns the launched Job, which callers can cancel or
     * join. The other calls return Unit.
     */
    fun saveBookmark(
        accountId: String,
        url: String,
        notes: String,
        callback: Response<UserMediaAsset>
    ) = launch {
        val resultData: NetworkResult<UserMediaAsset> = try {
            val query =
                QueryContainerBuilder().putVariable("platformAccountId", accountId)
                    .putVariable("url", url)
                    .putVariable("notes", notes)
            handleResponse(
                RestManager.gateway()
                    .getAndSaveBookmark(query)
            )
        } catch (e: Throwable) {
            NetworkResult.Failure(e)
        }

        withContext(Dispatchers.Main) {
            dispatchResult(resultData, callback)
        }
    }

    /**
     * The callback may be null; it is passed to dispatchResult as given.
     */
    fun generateVideoUploadUrl(fileName: String, callback: Response<PlatformUpload>?) {
        launch {
            val resultData: NetworkResult<PlatformUpload> = try {
                val query =
                    QueryContainerBuilder().putVariable("fileName", fileName)
                handleResponse(
                    RestManager.gateway()
                        .generateVideoPlatformUploadUrl(query)
                )
            } catch (e: Throwable) {
                NetworkResult.Failure(e)
            }

            withContext(Dispatchers.Main) {
                dispatchResult(resultData, callback)
            }
        }
    }

}
