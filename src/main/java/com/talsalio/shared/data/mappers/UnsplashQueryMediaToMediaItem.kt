package com.talsalio.shared.data.mappers

import com.talsalio.shared.data.Attribution
import com.talsalio.shared.data.MediaItem
import unnamed.UnsplashQuery

/**
 * An Unsplash photo as a media item; its tags come as one comma-separated string and its size is
 * not given (0 x 0).
 */
class UnsplashQueryMediaToMediaItem : Mapper<UnsplashQuery.Media, MediaItem> {

    override suspend fun map(from: UnsplashQuery.Media?): MediaItem? = from?.let {
        MediaItem(
            id = it.id.orEmpty(),
            thumbnailUrl = it.thumbUrl.orEmpty(),
            imageUrl = it.url.orEmpty(),
            downloadUrl = it.downloadUrl,
            attribution = Attribution(it.author.orEmpty(), it.portfolioUrl),
            contentDescription = it.altDescription,
            tags = it.tags?.split(",")?.map(String::trim)?.filter(String::isNotEmpty).orEmpty(),
            contentType = "image",
            isMulti = false,
            width = 0,
            height = 0
        )
    }
}
