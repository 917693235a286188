/*
 * Wraps ExoPlayer's integer playback states in an enum. of() returns the constant with the
 * matching value and throws NoSuchElementException for any other integer.
 */
package com.talsalio.ui.compose.video

import com.google.android.exoplayer2.ExoPlayer

enum class PlaybackState(val value: Int) {
    IDLE(ExoPlayer.STATE_IDLE),
    BUFFERING(ExoPlayer.STATE_BUFFERING),
    READY(ExoPlayer.STATE_READY),
    ENDED(ExoPlayer.STATE_ENDED);

    companion object {
        fun of(value: Int): PlaybackState {
            return values().first { it.value == value }
        }
    }
}
