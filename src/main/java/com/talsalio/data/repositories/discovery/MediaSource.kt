package com.talsalio.data.repositories.discovery

import com.talsalio.shared.data.MediaItemList

interface MediaSource {
    /**
     * nextMaxId may be null for the first page.
     */
    suspend fun query(searchQuery: String, nextMaxId: Int?): MediaItemList
}
