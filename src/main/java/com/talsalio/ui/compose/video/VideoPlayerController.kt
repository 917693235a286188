/*
 * Defines the contract a video player UI drives: playback, seeking, gestures and control
 * visibility. It also attaches the main and preview PlayerViews and sets appearance properties.
 * The UI observes playback through a single StateFlow.
 */
package com.talsalio.ui.compose.video

import coil.compose.ImagePainter
import com.google.android.exoplayer2.ui.PlayerView
import com.talsalio.ui.compose.video.controls.DraggingProgress
import com.talsalio.ui.compose.video.controls.QuickSeekAction
import kotlinx.coroutines.flow.StateFlow

interface VideoPlayerController {

    /**
     * The one observable source of player state; currentState() and collect() read from it.
     */
    val state: StateFlow<VideoPlayerState>

    fun setDraggingProgress(draggingProgress: DraggingProgress?)
    fun enableGestures(enabled: Boolean)
    fun enableControls(enabled: Boolean)
    fun playerViewAvailable(playerView: PlayerView)
    fun previewPlayerViewAvailable(playerView: PlayerView)

    fun showControls()
    fun hideControls()

    fun play()
    fun pause()
    fun playPauseToggle()

    fun seekTo(position: Long)

    fun previewSeekTo(target: Long)

    fun setQuickSeekAction(action: QuickSeekAction)
    fun quickSeekForward()
    fun quickSeekRewind()

    fun clear()

    var videoPlayerBackgroundColor: Int
    var coverPhoto: ImagePainter?

    fun reset()
}
