/*
 * Draws a horizontal seek bar with a progress track, an optional secondary track and, when
 * enabled, a draggable round thumb. While the thumb is dragged, a popup with caller content and a
 * duration label appears above the bar. Two remembered states, the drag flag and the finger x in
 * pixels, decide whether the thumb follows progress or the finger. Pixel positions become
 * positions in 0..max as x / width * max before they reach onSeekStarted, onSeek and
 * onSeekStopped. Indicator paints the thumb circle.
 */
package com.talsalio.ui.compose.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.talsalio.ui.durationString

/**
 * Reported positions scale linearly with x. For example, with a 400 px wide bar and max 60000, a
 * thumb at x = 100 reports 15000.
 */
@Composable
fun PGSeekBar(
    progress: Long,
    max: Long,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    secondaryProgress: Long? = null,
    onSeek: (position: Long) -> Unit = { },
    onSeekStarted: (position: Long) -> Unit = { },
    onSeekStopped: (position: Long) -> Unit = { },
    seekerPopup: @Composable () -> Unit = { },
    showSeekerDuration: Boolean = true,
    color: Color = MaterialTheme.colors.secondary,
    secondaryColor: Color = Color.White.copy(alpha = 0.6f),
) {

    // This flag is true only between drag start and drag stop. It enlarges the thumb and shows the
    // popup.
    val onGoingDrag = remember { mutableStateOf(false) }
    val indicatorSize = if (onGoingDrag.value) 24.dp else 16.dp

    // The whole bar is shifted down by half the thumb size, so this shift changes whenever the
    // drag flag flips.
    BoxWithConstraints(
        modifier
            .offset(y = indicatorSize / 2)
    ) {

        // Nothing is drawn once progress passes max or max is zero, so the division below never
        // sees a zero max.
        if (progress > max || max == 0L) return@BoxWithConstraints // progress should not be greater than max

        // The width is in pixels and is used for every pixel-to-position mapping below.
        val width = constraints.maxWidth.toFloat()
        // For example, progress 30 with max 120 gives a ratio of 0.25.
        val progressRatio = remember(progress, max) {
            progress.coerceAtMost(max).toFloat() / max.toFloat()
        }

        // With that 0.25 ratio and a width of 400 px, the thumb sits at x = 100.
        val progressOffset: Offset = remember(progressRatio, width) {
            Offset(progressRatio * width, 0F)
        }

        // This holds the raw finger x in pixels while dragging and goes back to zero when the drag
        // stops.
        val indicatorOffsetByDragState = remember { mutableStateOf(Offset.Zero) }

        // While dragging, the indicator follows the finger; otherwise it follows progress. Drag
        // deltas can carry the stored x past either end, so the drawn and reported x are clamped to
        // 0..width.
        val indicatorOffset = remember(indicatorOffsetByDragState.value, progressOffset, onGoingDrag.value) {

            (if (onGoingDrag.value) indicatorOffsetByDragState.value else progressOffset)
                .copy(x = (if (onGoingDrag.value) indicatorOffsetByDragState.value else progressOffset).x.coerceIn(0F, width))
        }

        Column {

            if (onGoingDrag.value) {
                // The popup size is only known after its first layout. Until then it is drawn
                // fully transparent so it never shows at an unmeasured position.
                val seekerPopupSize = remember { mutableStateOf(IntSize.Zero) }
                val density = LocalDensity.current
                // The popup is centred over the thumb but kept inside the bar. For example, with a
                // width of 400, a popup 80 wide and a thumb at x = 20, the value 20 − 40 = −20 is
                // clamped to 0. The coerceAtLeast keeps the range valid when the popup is wider
                // than the bar.
                val seekerPopupOffset = with(density) {
                    (indicatorOffset.x - seekerPopupSize.value.width / 2)
                        .coerceIn(0F, (width - seekerPopupSize.value.width).coerceAtLeast(0F))
                        .toDp()
                }
                Column(
                    modifier = Modifier
                        .offset(x = seekerPopupOffset)
                        .then(
                            if (seekerPopupSize.value == IntSize.Zero)
                                Modifier.alpha(0F)
                            else
                                Modifier.alpha(1F)
                        )
                        .onGloballyPositioned {
                            // The size is written only when it changes, so a layout pass does not
                            // keep setting the same state.
                            if (seekerPopupSize.value != it.size) {
                                seekerPopupSize.value = it.size
                            }
                        },
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The label uses the clamped thumb x, so it stays within 0..max even when the
                    // finger goes past either end.
                    val duration: String = (indicatorOffset.x / width * max).toLong().durationString()
                    Box(modifier = Modifier.shadow(4.dp)) {
                        seekerPopup.invoke()
                    }

                    if (showSeekerDuration) {
                        Text(
                            text = duration,
                            style = TextStyle(
                                shadow = Shadow(
                                    offset = Offset(2F, 2F),
                                    blurRadius = 8F,
                                )
                            )
                        )
                    }
                }
            }

            // The box is as tall as the thumb, so the centred tracks line up with the middle of
            // the circle.
            Box(
                modifier = Modifier
                    .height(indicatorSize)
            ) {

                // The secondary track is composed before the thumb and the main track, so they
                // draw over it.
                if (secondaryProgress != null) {
                    LinearProgressIndicator(
                        progress = secondaryProgress.coerceAtMost(max).toFloat() / max.coerceAtLeast(1L).toFloat(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        color = secondaryColor
                    )
                }

                // When the bar is disabled, only the tracks are drawn and no drag input is
                // accepted.
                if (enabled) {
                    val density = LocalDensity.current

                    // The offset is shifted left by half the thumb size so that the circle's
                    // centre, not its left edge, sits at the progress x.
                    val indicatorOffsetX = with(density) {
                        indicatorOffset.x.toDp()
                    } - (indicatorSize / 2)

                    val indicatorOffsetY = with(density) {
                        indicatorOffset.y.toDp()
                    }

                    // Each drag delta is added to the stored x without clamping, and only the
                    // reported value is clamped. After overshooting an end, the finger must travel
                    // back the overshoot before the position changes.
                    val draggableState = rememberDraggableState {
                        indicatorOffsetByDragState.value = indicatorOffsetByDragState.value.copy(x = indicatorOffsetByDragState.value.x + it)
                        onSeek((indicatorOffsetByDragState.value.x.coerceIn(0F, width) / width * max).toLong())
                    }
                    // The drag area fills the whole box, and startDragImmediately makes a touch
                    // start the drag at once. On start, the stored x jumps to the touch point. On
                    // stop, the position is reported before the reset to zero, because resetting
                    // first would lose it.
                    Row(
                        modifier = Modifier
                            .matchParentSize()
                            .draggable(
                                state = draggableState,
                                orientation = Orientation.Horizontal,
                                startDragImmediately = true,
                                onDragStarted = { startedPosition: Offset ->
                                    onGoingDrag.value = true
                                    indicatorOffsetByDragState.value = indicatorOffsetByDragState.value.copy(x = startedPosition.x)
                                    onSeekStarted((indicatorOffsetByDragState.value.x / width * max).toLong())
                                },
                                onDragStopped = { _: Float ->
                                    onSeekStopped((indicatorOffsetByDragState.value.x.coerceIn(0F, width) / width * max).toLong())
                                    indicatorOffsetByDragState.value = Offset.Zero
                                    onGoingDrag.value = false
                                }
                            )
                    ) {
                        // The thumb comes from the indicator offset, which follows either the
                        // progress or the finger.
                        Indicator(
                            modifier = Modifier
                                .offset(x = indicatorOffsetX, y = indicatorOffsetY)
                                .size(indicatorSize)
                        )
                    }
                }

                // The main track spans the full width and fills to progressRatio, which comes from
                // progress and not from the drag.
                LinearProgressIndicator(
                    progress = progressRatio,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    color = color
                )
            }
        }
    }
}

/**
 * Paints a filled circle as the seek bar thumb, in the theme's secondary colour unless another
 * colour is passed.
 */
@Composable
fun Indicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.secondary
) {
    Canvas(modifier = modifier) {
        // The radius is half the height and drawCircle centres the circle by default. The square
        // size set by the caller makes it fill the area.
        drawCircle(color = color, radius = size.height / 2)
    }
}
