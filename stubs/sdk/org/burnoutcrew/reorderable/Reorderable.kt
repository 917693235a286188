// Stand-in for compose-reorderable (org.burnoutcrew.reorderable, not served): a long press picks
// up a lazy-grid item, dragging follows the finger, and passing over another item reports the
// move through onMove (the caller reorders its list).
package org.burnoutcrew.reorderable

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex

data class ItemPosition(val index: Int, val key: Any?)

class ReorderableLazyGridState(
    val gridState: LazyGridState,
    private val onMove: () -> (ItemPosition, ItemPosition) -> Unit,
) {
    var draggingItemKey by mutableStateOf<Any?>(null)
        private set
    var draggingOffset by mutableStateOf(Offset.Zero)
        private set

    private val draggedItem: LazyGridItemInfo?
        get() = gridState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == draggingItemKey }

    internal fun onDragStart(position: Offset) {
        draggingItemKey = itemAt(position)?.key
        draggingOffset = Offset.Zero
    }

    /**
     * Dragging near an edge of the grid never scrolls it in this stub, while compose-reorderable
     * scrolls the grid when the dragged item nears an edge.
     */
    internal fun onDrag(amount: Offset) {
        val dragged = draggedItem ?: return
        draggingOffset += amount
        val center = Offset(
            dragged.offset.x + draggingOffset.x + dragged.size.width / 2f,
            dragged.offset.y + draggingOffset.y + dragged.size.height / 2f,
        )
        val target = itemAt(center)?.takeIf { it.key != dragged.key } ?: return
        onMove()(ItemPosition(dragged.index, dragged.key), ItemPosition(target.index, target.key))
        // The dragged item takes the target's place, so the offset is kept relative to it.
        draggingOffset += Offset(
            (dragged.offset.x - target.offset.x).toFloat(),
            (dragged.offset.y - target.offset.y).toFloat(),
        )
    }

    /**
     * The offset drops to zero at once, so a released item jumps into its slot, whereas
     * compose-reorderable animates the dropped item back into place.
     */
    internal fun onDragEnd() {
        draggingItemKey = null
        draggingOffset = Offset.Zero
    }

    private fun itemAt(position: Offset) = gridState.layoutInfo.visibleItemsInfo.firstOrNull {
        position.x >= it.offset.x && position.x < it.offset.x + it.size.width &&
            position.y >= it.offset.y && position.y < it.offset.y + it.size.height
    }
}

@Composable
fun rememberReorderableLazyGridState(
    onMove: (ItemPosition, ItemPosition) -> Unit,
    gridState: LazyGridState = rememberLazyGridState(),
): ReorderableLazyGridState {
    val currentOnMove by rememberUpdatedState(onMove)
    return remember(gridState) { ReorderableLazyGridState(gridState) { currentOnMove } }
}

/** The drag itself is handled by detectReorderAfterLongPress; this marks the reorderable grid. */
fun Modifier.reorderable(state: ReorderableLazyGridState): Modifier = this

fun Modifier.detectReorderAfterLongPress(state: ReorderableLazyGridState): Modifier =
    pointerInput(state) {
        detectDragGesturesAfterLongPress(
            onDragStart = { state.onDragStart(it) },
            onDragEnd = { state.onDragEnd() },
            onDragCancel = { state.onDragEnd() },
            onDrag = { change, amount ->
                change.consume()
                state.onDrag(amount)
            },
        )
    }

@Composable
fun LazyGridItemScope.ReorderableItem(
    state: ReorderableLazyGridState,
    key: Any?,
    modifier: Modifier = Modifier,
    defaultDraggingModifier: Modifier = Modifier,
    content: @Composable BoxScope.(isDragging: Boolean) -> Unit,
) {
    val isDragging = key == state.draggingItemKey
    val itemModifier = if (isDragging) {
        Modifier
            .zIndex(1f)
            .graphicsLayer {
                translationX = state.draggingOffset.x
                translationY = state.draggingOffset.y
            }
    } else {
        defaultDraggingModifier
    }
    Box(modifier = modifier.then(itemModifier)) {
        content(isDragging)
    }
}
