/*
 * Serves paged media results from a bundled JSON resource for the MediaSource query contract. At
 * construction the raw resource is parsed into Pexel items, and a coroutine on the IO dispatcher
 * then maps them into pages of 20 keyed by page index. Query reads those pages, picks the one
 * after the caller's page key and filters it by tag.
 */
package com.talsalio.android.domain.repositories.discovery.pexel

import com.google.gson.Gson
import com.talsalio.android.domain.R
import com.talsalio.base.resources.ResourceHelper
import com.talsalio.data.mappers.PexelToMediaItem
import com.talsalio.data.repositories.discovery.MediaSource
import com.talsalio.extensions.mapToObject
import com.talsalio.shared.data.MediaItem
import com.talsalio.shared.data.MediaItemList
import com.talsalio.shared.data.PexelMediaItem

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Singleton
class FakePexelMediaSource @Inject constructor(
    resources: ResourceHelper,
    private val pexelMediaMapper: PexelToMediaItem
) :
    MediaSource, CoroutineScope by CoroutineScope(Dispatchers.IO) {

    private val pexel: List<PexelMediaItem>
    /**
     * Maps each page index to its mapped items. Keys are 0, 1, 2 in insertion order, and query
     * relies on that order when it picks an entry by position.
     */
    private val pexelPages = mutableMapOf<Int, List<MediaItem>>()

    init {
        resources.getRawResource(R.raw.fake_pexel_results).let {
            val gson = Gson()
            val rawItems: ArrayList<Map<String, Any>>? = Gson().fromJson(it, FakePexelResultsType().type)
            // Entries for which mapToObject gives null are dropped, and a null parse result leaves
            // an empty list.
            pexel = rawItems?.mapNotNull { map ->
                mapToObject(map, PexelMediaItem::class.java, gson)
            } ?: emptyList()
        }
        launch { regenPages() }
    }

    private suspend fun regenPages() {
        pexelPages.clear()
        // For example, 45 items make pages 0 and 1 of 20 items each and page 2 of 5 items.
        pexel.chunked(20)
            .forEachIndexed { index, chunk -> pexelPages[index] = chunk.map { pexelMediaMapper.map(it) } }
    }

    override suspend fun query(searchQuery: String, nextMaxId: Int?): MediaItemList {
        delay(500)
        var nextPageKey: Int? = null
        // The page after the one keyed by nextMaxId, or the first page when it is not found
        val nextIndex = pexelPages.entries.indexOfFirst { (pageIndex, _) ->
            nextMaxId != null && pageIndex == nextMaxId
        } + 1
        // With pages 0 to 2, a null nextMaxId makes indexOfFirst return -1, so nextIndex is 0. A
        // nextMaxId of 2 gives 3, which is past the end, so an empty list with a null key ends
        // paging.
        if (nextIndex < pexelPages.entries.size) {
            pexelPages.entries.toList()[nextIndex].let {
                nextPageKey = it.key
                // The key returned is the index of the page just served, which the caller passes
                // back as nextMaxId.
                return MediaItemList(searchFor(it.value, searchQuery), nextPageKey)
            }
        } else {
            return MediaItemList(listOf(), null)
        }

    }

    private fun searchFor(
        list: List<MediaItem>,
        searchQuery: String?
    ): List<MediaItem> {
        if (searchQuery.isNullOrEmpty()) return list

        // Filtering happens after paging, so a page can come back short or empty while its key
        // still leads on.
        return list.filter { it.tags.contains(searchQuery) }
    }
}
