/*
 * Declares bookmark data access: three operations report through callbacks taking a nullable
 * result and a nullable Throwable, while paged listing is a suspend call returning a Record.
 */
package am.planogr.planogram.videoplatformbookmark.repository

import am.planogr.corelib.model.BookmarkPreview
import am.planogr.corelib.model.IdeaType
import am.planogr.corelib.model.UserMediaAsset
import am.planogr.planogram.videoplatform.repository.Record

interface BookmarkRepository {
    fun getAndSaveBookmark(
        url: String,
        notes: String,
        platformAccountId: String,
        callback: (bookmarkResponse: UserMediaAsset?, error: Throwable?) -> Unit
    )

    fun getBookmarkPreview(
        url: String,
        callback: (bookmarkResponse: BookmarkPreview?, error: Throwable?) -> Unit
    )

    fun deleteUserMediaAsset(
        userMediaAssetId: Int?,
        callback: (response: Boolean?, error: Throwable?) -> Unit
    )

    /**
     * Unlike the callback methods, this must be called from a coroutine; page and limit select the
     * slice of bookmarks of the given type.
     */
    suspend fun getBookmarks(type: IdeaType, page: Int, limit: Int): Record<BookmarksEntity>
}
