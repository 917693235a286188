package com.talsalio.ui.compose.video.controls

/**
 * A seek bar drag in progress: [progress] is where the thumb is, from 0 to 1 of the video, and
 * [finalPosition] the playback position in ms that releasing it there seeks to.
 */
data class DraggingProgress(
    val finalPosition: Long,
    val progress: Float
)
