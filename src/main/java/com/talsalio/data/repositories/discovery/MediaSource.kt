package com.talsalio.data.repositories.discovery

import com.talsalio.shared.data.MediaItemList

interface MediaSource {
    /**
     * Both nextMaxId and the result may be null, so callers must handle a null list.
     */
    suspend fun query(searchQuery: String, nextMaxId: Int?): MediaItemList?
}
