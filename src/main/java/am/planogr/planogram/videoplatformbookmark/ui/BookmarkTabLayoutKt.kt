/*
 * Renders a bookmarks screen in Compose: a scaffold with a title bar, a centered docked add button
 * and a paid-only bottom bar, over a tab row and the grid for the selected tab. The caller owns
 * all state, passing in the selected tab, a per-tab map of grid states and per-tab text providers.
 * Tab presses and refresh requests go back out through callbacks, so the highlighted tab changes
 * only when the caller recomposes with a new selectedTab. One derived index drives both the tab
 * row highlight and the indicator position.
 */
package am.planogr.planogram.videoplatformbookmark.ui

import am.planogr.corelib.model.UserMediaAsset
import am.planogr.planogram.R
import am.planogr.planogram.videoplatform.ui.GridState
import am.planogr.planogram.videoplatformbookmark.repository.BookmarkTab
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomAppBar
import androidx.compose.material.FabPosition
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talsalio.ui.compose.components.PGTabRow
import com.talsalio.ui.compose.components.TabItem

/**
 * Stateless entry point; every lambda taking a BookmarkTab is called with the current selectedTab,
 * so the texts and the item handler always match the visible grid.
 */
@Composable
fun BookmarkTabLayout(
    selectedTab: BookmarkTab,
    tabs: List<TabItem<BookmarkTab>>,
    gridsState: Map<BookmarkTab, MutableState<GridState<UserMediaAsset>>>,
    noContentTitle: (BookmarkTab) -> String,
    noContent: (BookmarkTab) -> String,
    noContentError: (BookmarkTab) -> String,
    onSelectItem: (BookmarkTab) -> ((UserMediaAsset) -> Unit),
    onTabSelect: (BookmarkTab) -> Unit,
    onRefresh: (BookmarkTab) -> Unit,
    onAddBookmark: () -> Unit,
    isPaidUser: Boolean
) {
    // Falls back to the first tab when the selected tab is not in the list
    val selectedTabIndex = tabs.indices.firstOrNull { index -> tabs[index].data == selectedTab } ?: 0

    Scaffold(
        topBar = { TopAppBar(title = { Text(text = stringResource(id = R.string.bookmarked)) }) },
        bottomBar = {
            BookmarkBottomAppBar(isPaidUser)
        },
        floatingActionButton = {
            AddBookmarkFloatButton(isPaidUser, onAddBookmark)
        },
        floatingActionButtonPosition = FabPosition.Center,
        isFloatingActionButtonDocked = true
    ) { scaffoldPadding ->
        Column(
            modifier = Modifier.padding(paddingValues = scaffoldPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Remembered on onTabSelect so the tab row keeps the same handler across
            // recompositions; it drops the index and forwards only the tab's data.
            val pressCallback = remember(onTabSelect) {
                { _: Int, tab: TabItem<BookmarkTab> -> onTabSelect(tab.data) }
            }

            PGTabRow(
                modifier = Modifier.height(36.dp),
                elevation = 0.dp,
                selectedTabIndex = selectedTabIndex,
                tabs = tabs,
                onSelected = pressCallback,
                indicator = { tabPositions: List<TabPosition> ->
                    Image(painter = painterResource(id = R.drawable.ic_baseline_arrow_drop_up_24),
                        modifier = with(TabRowDefaults) {
                            // Uses the same fallback index as the row, so if selectedTab is
                            // missing from tabs, index 0 is used and the arrow sits under the
                            // first tab.
                            Modifier.tabIndicatorOffset(currentTabPosition = tabPositions[selectedTabIndex])
                        },
                        contentDescription = null)
                },
            )

            // A tab with no entry in gridsState shows only the tab row, with no grid and no
            // empty-state text.
            gridsState[selectedTab]?.let {
                BookmarkGrid(
                    uiState = it.value,
                    noContentTitleText = noContentTitle(selectedTab),
                    noContentText = noContent(selectedTab),
                    noContentErrorText = noContentError(selectedTab),
                    onItemSelected = onSelectItem(selectedTab),
                    onRefreshItems = remember(onRefresh, selectedTab) { { onRefresh(selectedTab) } }
                )
            }
        }
    }
}

@Composable
fun BookmarkBottomAppBar(isPaidUser: Boolean) {
    // Free users get an empty bottom bar slot, while the add button is still placed by the
    // scaffold.
    if (isPaidUser) {
        BottomAppBar(
            content = {
                Icon(
                    imageVector = Icons.Filled.Menu,
                    contentDescription = stringResource(id = R.string.planogram)
                )
            },
        )
    }
}
