/*
 * Supplies pages of platform schedules for one workspace to Paging, using 1-based page numbers as
 * keys and the tab to pick which repository query runs. Each load reports LoadStarted before the
 * fetch and LoadFinished, carrying any error, after it through the optional callback. The tab and
 * callback are mutable, so they are read afresh on each load, and a null tab makes every load
 * fail.
 */
package am.planogr.planogram.videoplatform.ui

import am.planogr.corelib.model.PlatformSchedule
import am.planogr.planogram.videoplatform.repository.PlatformScheduleSelectionRepository
import androidx.paging.PagingSource
import androidx.paging.PagingState

class ScheduleSource(
    val workspaceId: Int,
    val repository: PlatformScheduleSelectionRepository,
    val limit: Int,
    var tab: PlatformScheduleTab? = null,
    var processCallback: ((PlatformScheduleSelectionEffect) -> Unit)? = null
) : PagingSource<Int, PlatformSchedule>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PlatformSchedule> {
        // The initial load has no key, so paging starts at page 1.
        val page = params.key ?: 1
        processCallback?.invoke(PlatformScheduleSelectionEffect.LoadStarted(tab, page))
        val result = when (tab) {
            PlatformScheduleTab.DRAFTS -> {
                repository.getDrafts(
                    workspaceId,
                    page,
                    limit
                )
            }
            PlatformScheduleTab.SCHEDULED -> {
                repository.getScheduled(
                    workspaceId,
                    page,
                    limit
                )
            }
            PlatformScheduleTab.COMPLETED -> {
                repository.getCompleted(
                    workspaceId,
                    page,
                    limit
                )
            }
            PlatformScheduleTab.FAILED -> {
                repository.getFailed(
                    workspaceId,
                    page,
                    limit
                )
            }
            PlatformScheduleTab.ALL -> {
                repository.getAll(
                    workspaceId,
                    page,
                    limit
                )
            }
            else -> {
                // With no tab set, nothing is fetched and load returns an Error.
                null
            }
        }
        processCallback?.invoke(PlatformScheduleSelectionEffect.LoadFinished(tab, page, result?.error))
        val entity = result?.data
        // For page 3 with items, prevKey is 2 and nextKey is 4; page 1 gets no prevKey, and an
        // empty list ends appending by leaving nextKey null.
        return if (entity != null) {
            LoadResult.Page(
                entity.platformSchedules,
                if (page != 1) page - 1 else null,
                if (entity.platformSchedules.isEmpty()) null else page + 1
            )
        } else {
            // This is also reached when the tab is null, and the message is then the text null.
            LoadResult.Error(Exception(result?.error.toString()))
        }
    }

    override fun getRefreshKey(state: PagingState<Int, PlatformSchedule>): Int? {
        // Refresh reloads the page holding the anchor: a prevKey of 2 gives page 3, otherwise a
        // nextKey of 2 gives page 1.
        val anchorPosition = state.anchorPosition ?: return null
        state.closestPageToPosition(anchorPosition)?.prevKey?.let {
            return it + 1
        }
        state.closestPageToPosition(anchorPosition)?.nextKey?.let {
            return it - 1
        }
        return null
    }
}
