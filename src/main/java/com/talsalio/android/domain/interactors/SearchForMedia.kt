/*
 * Exposes a paged stream of media search results from either Unsplash or Pexels, chosen by
 * Params.source. Each page is fetched through PhotoDiscoveryRepository using the next key the
 * repository returns. Paging runs forward only, and a load failure becomes a Paging error result
 * rather than a thrown exception.
 */
package com.talsalio.android.domain.interactors

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.talsalio.android.domain.PagingInteractor
import com.talsalio.android.domain.repositories.discovery.PhotoDiscoveryRepository
import com.talsalio.shared.data.MediaItem
import com.talsalio.shared.data.MediaItemList
import com.talsalio.shared.data.PhotoSource

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class SearchForMedia @Inject constructor(
  private val repository: PhotoDiscoveryRepository
) : PagingInteractor<SearchForMedia.Params, MediaItem>() {
  
  override fun createObservable(p: Params): Flow<PagingData<MediaItem>> {
    // The factory builds a new PagingSource on each invalidation; a null initial key starts at
    // the first page.
    return Pager(p.pagingConfig, initialKey = null) {
      object : PagingSource<Int, MediaItem>() {
        /**
         * Returning null makes each refresh restart from the first page rather than near the last
         * viewed position.
         */
        override fun getRefreshKey(state: PagingState<Int, MediaItem>): Int? {
          return null
        }
        
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MediaItem> {
          // A null key asks the repository for the first page.
          val nextPage = params.key
          
          val result: MediaItemList = try {
            // The when is exhaustive over PhotoSource, so a new PhotoSource value fails
            // compilation until it is handled here.
            when (p.source) {
              PhotoSource.unsplash -> repository.searchForMediaOnUnsplash(p.searchQuery, nextPage)
              PhotoSource.pexels -> repository.searchForMediaOnPexel(p.searchQuery, nextPage)
            }
          } catch (e: Exception) {
            return LoadResult.Error(e)
          }
          
          // An empty page ends paging by clearing nextKey, even if the repository still reports
          // one; a null prevKey blocks loading backwards.
          return LoadResult.Page(
            data = result.items,
            prevKey = null,
            nextKey = if (result.items.isNotEmpty()) result.nextKey else null
          )
        }
      }
    }.flow
  }
  
  data class Params(
    override val pagingConfig: PagingConfig,
    val source: PhotoSource,
    val searchQuery: String
  ) : PagingInteractor.Parameters<MediaItem>
}
