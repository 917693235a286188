/*
 * Pages bookmarked media assets for the current tab from the repository, keyed by 1-based page
 * number. Each load reports start and finish effects through the optional callback, then turns the
 * repository result into a page or an error.
 */
package am.planogr.planogram.videoplatformbookmark.ui

import am.planogr.corelib.model.UserMediaAsset
import am.planogr.planogram.videoplatformbookmark.repository.BookmarkEffect
import am.planogr.planogram.videoplatformbookmark.repository.BookmarkRepository
import am.planogr.planogram.videoplatformbookmark.repository.BookmarkTab

import androidx.paging.PagingSource
import androidx.paging.PagingState

class BookmarkSource(
    val repository: BookmarkRepository,
    val limit: Int,
    var tab: BookmarkTab? = null,
    var processCallback: ((BookmarkEffect) -> Unit)? = null,
) : PagingSource<Int, UserMediaAsset>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserMediaAsset> {
        // A null key means the initial load, which starts at page 1.
        val position = params.key ?: 1
        processCallback?.invoke(BookmarkEffect.LoadStarted(tab, position))
        // Without a tab, result stays null and load returns an Error.
        val result = tab?.let { repository.getBookmarks(it.type, position, limit) }
        processCallback?.invoke(BookmarkEffect.LoadFinished(tab, position, result?.error))

        return result?.data?.let {
            // Page 3 gets prevKey 2 and nextKey 4, and an empty page ends paging.
            LoadResult.Page(
                data = it.bookmarks,
                prevKey = if (position != 1) position - 1 else null,
                nextKey = if (it.bookmarks.isEmpty()) null else position + 1
            )
        } ?: LoadResult.Error(Exception(result?.error.toString()))
    }

    override fun getRefreshKey(state: PagingState<Int, UserMediaAsset>): Int? {
        // Recovers the key of the page holding the anchor from a neighbour's key: prevKey 2 or
        // nextKey 4 both give 3.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1) ?: state.closestPageToPosition(
                anchorPosition
            )?.nextKey?.minus(1)
        }
    }
}
