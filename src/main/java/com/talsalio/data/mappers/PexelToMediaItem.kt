package com.talsalio.data.mappers

import com.talsalio.shared.data.MediaItem
import com.talsalio.shared.data.PexelMediaItem
import com.talsalio.shared.data.mappers.Mapper

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PexelToMediaItem @Inject constructor() : Mapper<PexelMediaItem, MediaItem> {
    /**
     * Missing thumbnail or large URLs become empty strings. Video and permalink are always null
     * for this source.
     */
    override suspend fun map(from: PexelMediaItem): MediaItem = MediaItem(
        displayThumbUrl = from.thumbnailUrl ?: "",
        displayImageUrl = from.largeUrl ?: "",
        videoUrl = null,
        permalink = null,
        caption = from.caption,
        tags = from.tags,
        contentType = from.contentType,
        isMulti = from.isMulti,
        width = from.width,
        height = from.height
    )
}
