/*
 * Serves canned photo results as a media source. A bundled JSON resource is parsed once at
 * construction, and a coroutine on the IO dispatcher stores its items as page 1 in an in-memory
 * map. Each query waits half a second, picks the page after the caller's cursor and filters it by
 * tag.
 */
package com.talsalio.android.domain.repositories.discovery.unsplash

import am.planogr.corelib.model.Settings

import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talsalio.android.domain.R
import com.talsalio.base.resources.ResourceHelper
import com.talsalio.data.repositories.discovery.MediaSource
import com.talsalio.shared.data.MediaItem
import com.talsalio.shared.data.MediaItemList

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FakeUnsplashMediaSource @Inject constructor(
    resources: ResourceHelper,
    private val serverSettings: Settings,
) : MediaSource, CoroutineScope by CoroutineScope(Dispatchers.IO) {

    /**
     * Gson can yield null here, for example on empty input, which is why init checks for null
     * before storing anything.
     */
    private val unsplash = Gson()
        .fromJson<MediaItemList>(
            resources.getRawResource(R.raw.fake_unsplash_results),
            object : TypeToken<MediaItemList>() {}.type
        )

    /**
     * Pages are keyed by page number, and the key of a returned page goes back to the caller as
     * the cursor for the next query.
     */
    private val unsplashPages = mutableMapOf<Int, List<MediaItem>>()

    /**
     * Only key 1 is ever written, so the map holds at most one page.
     */
    init {
        launch {
            unsplash?.let { list ->
                unsplashPages[1] = list.items
            }
        }
    }

    override suspend fun query(searchQuery: String, nextMaxId: Int?): MediaItemList {
        Log.d("photo-discovery", "unsplash-faked:: searching for $searchQuery")
        // Delay to make it look like its "loading" something
        delay(500)
        // A null cursor matches no key, so idx stays 0 and the first page is returned. With cursor
        // 1, the match is at index 0 and idx becomes 1, which equals the map size of 1, so the
        // result is an empty list with a null cursor, ending paging.
        val entry = unsplashPages.entries
            .withIndex()
            .findLast { it.value.key == nextMaxId }
        val idx = entry?.index?.let { it + 1 } ?: 0
        return if (idx >= unsplashPages.entries.size) MediaItemList(emptyList(), null)
        else unsplashPages.entries.toList()[idx].let {
            MediaItemList(searchFor(it.value, searchQuery), it.key)
        }
    }

    private fun searchFor(items: List<MediaItem>, searchQuery: String): List<MediaItem> {
        // An empty query skips filtering, and so does one listed in the server's stock hashtags
        // below.
        if(searchQuery.isEmpty()) return items
        return if (serverSettings.stockPhotoDiscoverHashTags.contains(searchQuery)) {
            // This is the server driven case, it returns unmatched files for certain tags to be considered stock
            Log.d("photo-discovery", "unsplash-faked:: $searchQuery is server driven -- return all results for faked implementation")
            items
        } else {
            items.filter {
                it.tags.contains(searchQuery)
            }
        }
    }

}
