/*
 * Holds one media entry whose image URLs, source and caption may each be null; isMulti defaults to
 * false, while contentType and dimensions are required.
 */
package com.talsalio.shared.data

data class PexelMediaItem (
    val id: String,
    val smallUrl: String?,
    val mediumUrl: String?,
    val thumbnailUrl: String?,
    val posterUrl: String?,
    val largeUrl: String?,
    val tags: List<String> = listOf(),
    val width: Int,
    val height: Int,
    val source: String?,
    val caption: String?,
    val isMulti: Boolean = false,
    val contentType: String
)
