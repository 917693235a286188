/*
 * Loads one workspace's hashtag groups from the repository page by page, with the page number as
 * the paging key. A failed repository result becomes a load error carrying the error's text. Each
 * success first pushes the total group count to the callback, then returns the page.
 */
package am.planogr.planogram.hashtags.repository

import am.planogr.corelib.model.CaptionTemplateDirection
import am.planogr.corelib.model.CaptionTemplateFilterType
import am.planogr.corelib.model.CaptionTemplateOrderBy
import am.planogr.planogram.hashtags.model.HashtagGroup
import am.planogr.planogram.hashtags.ui.SourceType
import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * Pages of hashtag groups, numbered from 1. Each loaded page reports the total group count through
 * onHashtagGroupsUpdated; a page shorter than pageLimit is the last one.
 */
class HashtagPagingSource(
    private val repository: HashtagGroupRepository,
    private val workspaceId: Int,
    private val filter: CaptionTemplateFilterType,
    private val pageLimit: Int,
    private val orderBy: CaptionTemplateOrderBy,
    private val direction: CaptionTemplateDirection,
    private val onHashtagGroupsUpdated: (Int) -> Unit,
    private val sourceType: SourceType,
) : PagingSource<Int, HashtagGroup>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HashtagGroup> {
        val page = params.key ?: 1
        val result = repository.getHashtagGroups(workspaceId, filter, page, pageLimit, orderBy, direction, sourceType)
        // A null data value counts as failure, and no count is reported for that load.
        val data = result.data ?: return LoadResult.Error(Exception(result.error.toString()))
        onHashtagGroupsUpdated(data.totalCaptionTemplates)
        // With pageLimit 20, page 3 holding 20 groups gives keys 2 and 4; holding 7 groups gives 2
        // and no next page, which ends paging.
        return LoadResult.Page(
            data = data.hashtagGroups,
            prevKey = if (page != 1) page - 1 else null,
            nextKey = if (data.hashtagGroups.size < pageLimit) null else page + 1
        )
    }

    /**
     * Recovers the anchor's own page number from a neighbour key: previous key plus one, or next
     * key minus one on page 1, which has no previous key.
     */
    override fun getRefreshKey(state: PagingState<Int, HashtagGroup>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
