/*
 * Wraps the singleton gateway for loading, deleting, saving and previewing bookmarks. Paged loads
 * go through the private fetchUserBookmarks bridge, which suspends until the gateway's Response
 * callback fires and maps it to a load state. getBookmarks then turns that state into a Record
 * holding either a BookmarksEntity or an ErrorRecord. The other three operations stay
 * callback-based and hand the gateway's outcome straight to the caller as a (value, error) pair.
 * No state is kept between calls, and each call asks GatewayManager for its instance again.
 */
package am.planogr.planogram.videoplatformbookmark.repository

import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.Response
import am.planogr.corelib.model.BookmarkPreview
import am.planogr.corelib.model.IdeaType
import am.planogr.corelib.model.UserMediaAsset
import am.planogr.corelib.model.UserMediaAssets
import am.planogr.planogram.videoplatform.model.UserMediaAssetsLoadState
import am.planogr.planogram.videoplatform.repository.ErrorRecord
import am.planogr.planogram.videoplatform.repository.Record

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class BookmarkRepositoryImpl :
    BookmarkRepository,
    CoroutineScope by CoroutineScope(Dispatchers.IO) {

    override suspend fun getBookmarks(
        type: IdeaType,
        page: Int,
        limit: Int
    ): Record<BookmarksEntity> {
        // Example: a Success with a list of three assets yields Record(entity, null); a Success
        // with null or empty data yields Record(null, EmptyResponseError); any Failure yields
        // GenericError, whatever its cause.
        return when (val result = fetchUserBookmarks(type, page, limit)) {
            is UserMediaAssetsLoadState.Success -> {
                val mediaAssets = result.mediaAssets
                if (!mediaAssets.isNullOrEmpty()) {
                    Record(BookmarksEntity(mediaAssets), null)
                } else {
                    Record(null, ErrorRecord.EmptyResponseError)
                }
            }
            is UserMediaAssetsLoadState.Failure -> {
                Record(null, ErrorRecord.GenericError)
            }
        }
    }

    override fun deleteUserMediaAsset(
        userMediaAssetId: Int?,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        // A null id never reaches the gateway; the caller gets a Throwable with a fixed message
        // instead.
        userMediaAssetId?.let {
            GatewayManager.getInstance().deleteUserMediaAsset(it, object : Response<Boolean> {
                // The Boolean is passed through as is, so a null or false result arrives with a
                // null error.
                override fun onSuccess(result: Boolean?) {
                    callback(result, null)
                }

                override fun onFailure(e: Throwable) {
                    callback(null, e)
                }
            })
        } ?: run {
            callback(null, Throwable("id is null"))
        }
    }

    /**
     * On failure the asset is null and the gateway's Throwable is passed on unchanged; on success
     * the error is null.
     */
    override fun getAndSaveBookmark(
        url: String,
        notes: String,
        platformAccountId: String,
        callback: (UserMediaAsset?, Throwable?) -> Unit
    ) {
        GatewayManager.getInstance().getAndSaveBookmark(
            url,
            notes,
            platformAccountId,
            object : Response<UserMediaAsset> {
                override fun onSuccess(result: UserMediaAsset?) {
                    callback(result, null)
                }

                override fun onFailure(e: Throwable) {
                    callback(null, e)
                }
            })
    }

    override fun getBookmarkPreview(
        url: String,
        callback: (BookmarkPreview?, Throwable?) -> Unit
    ) {
        GatewayManager.getInstance().getBookmarkPreview(url, object : Response<BookmarkPreview> {
            override fun onSuccess(result: BookmarkPreview?) {
                callback(result, null)
            }

            override fun onFailure(e: Throwable) {
                callback(null, e)
            }
        })
    }

    // Bridges the callback-based gateway call into a suspending result.
    private suspend fun fetchUserBookmarks(
        type: IdeaType,
        page: Int,
        limit: Int
    ): UserMediaAssetsLoadState =
        suspendCancellableCoroutine { cont ->
            GatewayManager.getInstance().fetchUserBookmarks(
                type,
                page,
                limit,
                object : Response<UserMediaAssets> {

                    override fun onSuccess(response: UserMediaAssets?) {
                        // A null response becomes Success with null data, which getBookmarks
                        // reports as an empty response rather than a failure.
                        cont.resume(UserMediaAssetsLoadState.Success(response?.data))
                    }

                    override fun onFailure(e: Throwable) {
                        // The gateway's exception is replaced by a Throwable with a fixed message,
                        // so callers only learn that the fetch failed.
                        cont.resume(
                            UserMediaAssetsLoadState.Failure(
                                Throwable("Failed to fetch user bookmarks")
                            )
                        )
                    }
                })
        }
}
