/*
 * Mutable holder for a move count, a nullable source and target, and an album name and id.
 */
package com.talsalio.android.schedule.details.data

data class ScheduleDraftEvent(
        var moveCount: Int = 0,
        var moveTo: String? = null,
        var moveFrom: String? = null,
        var albumName: String? = null,
        var albumId: String? = null
)
