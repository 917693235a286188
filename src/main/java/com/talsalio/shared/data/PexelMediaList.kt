/*
 * Wraps items nested under an _embedded object plus a next_max_id value, exposing both through
 * accessors.
 */
package com.talsalio.shared.data

data class PexelMediaList (
    private val next_max_id: Int? = null,
    private val _embedded: Embedded? = null
) {

    fun nextMaxId(): Int? {
        return next_max_id
    }

    fun getItems(): List<PexelMediaItem> {
        // Returns an empty list when _embedded or its items is null, so callers never get null.
        return _embedded?.items ?: listOf()
    }

    data class Embedded (
        val items: List<PexelMediaItem>? = null
    )

}
