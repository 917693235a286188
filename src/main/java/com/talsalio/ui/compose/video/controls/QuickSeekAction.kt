package com.talsalio.ui.compose.video.controls

/**
 * The quick seek (double tap on a side of the player) in progress, shown until it is cleared with
 * [none].
 */
enum class QuickSeekAction {
    none, forward, rewind
}
