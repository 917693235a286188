/*
 * Hosts an Android player view inside Compose and draws its own controls over it, all driven by
 * the state the controller publishes. The player view is handed to the controller when it is
 * created, and controller state changes recompose the cover and the controls. While the user drags
 * the seek bar, the local drag fraction replaces the playback fraction and is reported to the
 * controller; releasing it seeks once and clears both.
 */
package com.talsalio.ui.compose.video

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ui.PlayerView
import com.talsalio.ui.compose.video.controls.DraggingProgress

/**
 * Shows the [controller]'s video, its cover photo until playback starts, and (with
 * [showControls]) a play/pause button and a seek bar while the controller shows its controls.
 */
@Composable
fun VideoPlayer(
    modifier: Modifier = Modifier,
    controller: VideoPlayerController,
    showControls: Boolean = true
) {
    // Reading the collected state here recomposes the player whenever the controller publishes a
    // new state.
    val state by controller.collect()
    // Holds the slider fraction during a drag and is null otherwise; remembered so it survives
    // recomposition.
    val dragging = remember { mutableStateOf<Float?>(null) }

    Box(modifier.background(Color(controller.videoPlayerBackgroundColor))) {
        // The factory runs when the view is created, not on each recomposition.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                PlayerView(context).apply {
                    // The view's own controls are turned off, so only the controls drawn below
                    // appear.
                    useController = false
                    controller.playerViewAvailable(this)
                }
            }
        )

        val cover = controller.coverPhoto
        // The cover shows only while stopped at position 0, so pausing partway through does not
        // bring it back.
        if (cover != null && !state.isPlaying && state.currentPosition == 0L) {
            Image(
                painter = cover,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }

        // All three conditions must hold: the caller allows controls, the controller enables them,
        // and they are currently visible.
        if (showControls && state.controlsEnabled && state.controlsVisible) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = { controller.playPauseToggle() }) {
                    Icon(
                        imageVector = if (state.isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                        contentDescription = null,
                        tint = Color.White
                    )
                }
                // A duration of 0 gives 0 instead of dividing by zero; 30000 ms of 120000 ms gives
                // 0.25.
                val played = if (state.duration > 0) state.currentPosition.toFloat() / state.duration else 0f
                // The thumb follows the finger while dragging. A fraction of 0.5 of a 120000 ms
                // video reports and then seeks to 60000 ms.
                Slider(
                    value = dragging.value ?: played,
                    onValueChange = { fraction ->
                        dragging.value = fraction
                        controller.setDraggingProgress(
                            DraggingProgress((fraction * state.duration).toLong(), fraction)
                        )
                    },
                    onValueChangeFinished = {
                        dragging.value?.let { controller.seekTo((it * state.duration).toLong()) }
                        dragging.value = null
                        controller.setDraggingProgress(null)
                    },
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}
