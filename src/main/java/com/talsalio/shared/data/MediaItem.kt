/*
 * Carries one media entry's image URLs, attribution, description, tags, content type and pixel
 * size.
 */
package com.talsalio.shared.data

/**
 * contentType, isMulti, width and height have no defaults, so every construction must pass them.
 */
data class MediaItem (
    val id: String = "",
    val thumbnailUrl: String = "",
    val imageUrl: String = "",
    val downloadUrl: String? = null,
    val attribution: Attribution? = null,
    val contentDescription: String? = null,
    val tags: List<String> = listOf(),
    val contentType: String,
    val isMulti: Boolean,
    val width: Int,
    val height: Int
)
