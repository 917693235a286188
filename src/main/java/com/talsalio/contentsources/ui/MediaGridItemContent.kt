/*
 * Renders one cell of a paged media grid. It looks up the item at the given index, marks it
 * selected when the view state's selected list contains it, and passes the actioner through so the
 * cell can report user actions.
 */
package com.talsalio.contentsources.ui

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.talsalio.shared.data.MediaItem

class MediaGridItemContent(
    private val media: LazyPagingItems<MediaItem>,
    private val viewState: PhotoDiscoveryViewState,
    private val actioner: (PhotoDiscoveryAction) -> Unit,
) {
    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        Item(
            Modifier
                .fillMaxSize()
                .aspectRatio(1.1f),
            item = media[index],
            isSelected = viewState.selectedImages.contains(media[index]),
            onAction = actioner
        )
    }
}
