package com.talsalio.ui.compose.video

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a video player shows at one moment. Parcelable so a controller can be saved and restored
 * around it; positions and durations are in ms, [viewportSize] is height to width in px.
 */
@Parcelize
data class VideoPlayerState(
    val isPlaying: Boolean = false,
    val controlsVisible: Boolean = false,
    val controlsEnabled: Boolean = true,
    val gesturesEnabled: Boolean = true,
    val duration: Long = 0L,
    val currentPosition: Long = 0L,
    val playbackState: PlaybackState = PlaybackState.IDLE,
    val viewportSize: Pair<Float, Float> = 0f to 0f
) : Parcelable {
    companion object {
        val Idle = VideoPlayerState()
    }
}
