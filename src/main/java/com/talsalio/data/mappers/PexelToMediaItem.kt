/*
 * Converts a PexelMediaItem into the shared MediaItem, copying each field unchanged except the two
 * nullable URLs.
 */
package com.talsalio.data.mappers

import com.talsalio.shared.data.MediaItem
import com.talsalio.shared.data.PexelMediaItem
import com.talsalio.shared.data.mappers.Mapper

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PexelToMediaItem @Inject constructor() : Mapper<PexelMediaItem, MediaItem> {
    /**
     * Missing thumbnail or large URLs become empty strings.
     */
    override suspend fun map(from: PexelMediaItem?): MediaItem {
        // A null input throws IllegalArgumentException here, even though the Mapper signature
        // accepts null, so callers must pass a real item.
        requireNotNull(from)
        return MediaItem(
            id = from.id,
            thumbnailUrl = from.thumbnailUrl ?: "",
            imageUrl = from.largeUrl ?: "",
            contentDescription = from.caption,
            tags = from.tags,
            contentType = from.contentType,
            isMulti = from.isMulti,
            width = from.width,
            height = from.height
        )
    }
}
