/*
 * Bundles a list of media items with an optional nextKey, defaulting to an empty list and null.
 */
package com.talsalio.shared.data

data class MediaItemList(val items: List<MediaItem> = listOf(), val nextKey: Int? = null)
