/*
 * Shows a user's bookmarked media assets as a pull-to-refresh, single-column grid of square tiles,
 * or a centred message when a refresh returns nothing. BookmarkGrid reads everything from the
 * GridState it is given: the refresh flag, the paged items, whether a refresh has finished and the
 * last error. The pull gesture only calls back through onRefreshItems, and the caller must update
 * GridState for the screen to change. NoContentView draws the empty or error message.
 */
package am.planogr.planogram.videoplatformbookmark.ui

import am.planogr.corelib.model.UserMediaAsset
import am.planogr.planogram.videoplatform.repository.ErrorRecord
import am.planogr.planogram.videoplatform.ui.GridState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * Picks between two layouts. The message layout needs loaded items, a count of zero and a finished
 * refresh. In every other case the grid is shown, even when it has no rows.
 */
@Composable
fun BookmarkGrid( uiState: GridState<UserMediaAsset>,
                noContentTitleText: String = "",
                noContentText: String = "",
                noContentErrorText: String = "",
                onItemSelected: ((UserMediaAsset)->Unit)? = null,
                onRefreshItems: (() -> Unit)? = null
) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // The refresh indicator follows uiState.isRefreshing on each recomposition and is not kept
        // locally.
        val swipeRefreshState = rememberSwipeRefreshState(uiState.isRefreshing)
        // A null items source means no paging list exists, so neither the grid nor the empty
        // message is drawn.
        val pagingAssetItems = uiState.items?.collectAsLazyPagingItems()
        // Keyed on onRefreshItems, so the same lambda is reused until the callback changes. A null
        // callback makes a pull do nothing.
        val onRefresh: () -> Unit = remember(onRefreshItems) { { onRefreshItems?.invoke() } }
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = onRefresh,
            modifier = Modifier.fillMaxSize()
        ) {
            // wasRefreshed holds back the message before the first result. For example, a count of
            // zero during the initial load still takes the grid branch and shows an empty grid.
            if (pagingAssetItems != null && pagingAssetItems.itemCount == 0 && uiState.wasRefreshed) {
                // The column scrolls vertically so the pull gesture still reaches SwipeRefresh
                // when there is no list to scroll.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(state = rememberScrollState())
                        .absolutePadding(top = 200.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Only EmptyResponseError counts as "no bookmarks" and gets a title. Any other
                    // error, or none at all, shows the error text without a title.
                    if (uiState.error == ErrorRecord.EmptyResponseError) {
                        NoContentView(
                            title = noContentTitleText,
                            text = noContentText,
                        )
                    } else {
                        NoContentView(
                            title = null,
                            text = noContentErrorText
                        )
                    }
                }
            } else {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (pagingAssetItems != null) {
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(1),
                            modifier = Modifier
                                .padding(0.dp)
                                .fillMaxSize()
                        ) {
                            // Reading pagingAssetItems[index] lets Paging load further pages.
                            // Indexes that are still null placeholders draw nothing.
                            items(pagingAssetItems.itemCount) { index ->
                                pagingAssetItems[index]?.let { item ->
                                    BookmarkGridItem(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .aspectRatio(1f),
                                        asset = item,
                                        onClick = { it?.let { asset -> onItemSelected?.invoke(asset) } }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Centres an optional bold title above the body text. A null title leaves only the body.
 */
@Composable
fun NoContentView(title: String?, text: String) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            title?.let {
                Text(
                    text = title,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
            Text(text = text, fontSize = 19.sp, textAlign = TextAlign.Center)
        }
    }
}
