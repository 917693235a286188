/*
 * Renders the body of the hashtag group screen as a callable slot. It chooses between an
 * empty-state view and the paged list, based on the paging items' refresh state and item count.
 * The list takes its total count, selected sort and tutorial flag from the shared state holders. A
 * swipe-menu click first goes through the view model, then a snackbar is opened in the given
 * coroutine scope.
 */
package am.planogr.planogram.hashtags.ui

import am.planogr.planogram.hashtags.model.HashtagGroup

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import com.talsalio.ui.compose.components.TabItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HashtagGroupBodySlot(
    private val lazyItems: LazyPagingItems<HashtagGroup>,
    private val uiState: State<HashtagState>,
    private val viewModel: HashtagGroupViewModel,
    private val sortMenuOptions: List<TabItem<SortMenuItem>>,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Empty state is shown only once the refresh has finished without items
        if (lazyItems.loadState.refresh !is LoadState.Loading && lazyItems.itemCount == 0) {
            NoHashtagGroupView(
                modifier = Modifier
                    .fillMaxSize()
                    .then(Modifier.padding(paddingValues)),
            )
        } else {
            // The list also stays on screen while a refresh is loading with zero items, so
            // changing the sort does not flash the empty view.
            MainContent(
                viewModel = viewModel,
                count = uiState.value.totalCaptionTemplates.value,
                lazyItems = lazyItems,
                selectedSortMenuItem = uiState.value.filterMenuItem.value,
                sortOptions = sortMenuOptions,
                showTutorial = uiState.value.showDragTutorial.value,
                onSwipeMenuClick = { group, swipeMenu ->
                    viewModel.process(
                        HashtagGroupEvent.OnSwipeMenuClick(item = group, menu = swipeMenu)
                    )
                    // The snackbar renders the action result, so the message stays empty
                    scope.launch {
                        // This runs after process, so the view model's result (for example the
                        // copied message) is already set. showSnackbar suspends until the snackbar
                        // is dismissed or its short duration ends, which is why it is launched.
                        snackbarHostState.showSnackbar(message = "", duration = SnackbarDuration.Short)
                    }
                },
            )
        }
    }
}
