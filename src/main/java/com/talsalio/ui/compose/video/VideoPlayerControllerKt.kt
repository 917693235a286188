/*
 * Reads the controller's VideoPlayerState either once, as a plain value, or as Compose State that
 * recomposes when it changes, optionally narrowed through a filter.
 */
package com.talsalio.ui.compose.video

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.map

fun <T> VideoPlayerController.currentState(filter: VideoPlayerState.() -> T): T {
    return state.value.filter()
}

@Composable
fun VideoPlayerController.collect(): State<VideoPlayerState> {
    return this.state.collectAsState()
}

@Composable
fun <T> VideoPlayerController.collect(filter: VideoPlayerState.() -> T): State<T> {
    // Keyed on the filter instance, so passing a new lambda on each composition rebuilds the
    // mapped flow.
    val mappedFlow = remember(filter) {
        state.map { state ->
            filter(state)
        }
    }
    // The initial value is the filter applied to the current state, so the first frame already has
    // data.
    return mappedFlow.collectAsState(filter(state.value))
}
