/*
 * Holds one stock media result: its links, description, credit fields and tags.
 */
package com.talsalio.shared.data

data class StockMediaItem(
    val url: String?,
    val thumbUrl: String?,
    val downloadUrl: String?,
    val altDescription: String?,
    val author: String?,
    val portfolioUrl: String?,
    val tags: String
)
