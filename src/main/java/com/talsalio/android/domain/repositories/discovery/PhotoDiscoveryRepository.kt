package com.talsalio.android.domain.repositories.discovery

import com.talsalio.data.repositories.discovery.MediaSource
import com.talsalio.shared.data.MediaItemList

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Both sources are injected by name, so each qualifier string must match its binding exactly,
 * spelling included.
 */
@Singleton
class PhotoDiscoveryRepository @Inject constructor(
    @Named("pexel-media-source") private val pexelMediaSource: MediaSource,
    @Named("unplash-media-source") private val unsplashMediaSource: MediaSource
) {

    /**
     * Search for media on Pexel
     * @param searchQuery String
     * @param nextMaxId Int?
     * @return the matching media items and the key of the next page
     */
    suspend fun searchForMediaOnPexel(searchQuery: String, nextMaxId: Int?): MediaItemList {
        return pexelMediaSource.query(searchQuery, nextMaxId)
    }

    suspend fun searchForMediaOnUnsplash(searchQuery: String, nextMaxId: Int?): MediaItemList {
        return unsplashMediaSource.query(searchQuery, nextMaxId)
    }

    /**
     * The limit is inclusive: 5 selections against a max of 5 passes, 6 does not.
     */
    fun compareSelectionsAgainstMax(selections: Int, maxSelections: Int): Boolean {
        return selections <= maxSelections
    }
}
