/*
 * Renders a paged list of platform schedules, either as an empty-state layout or as a lazy grid
 * with one or two columns. If paging reports no items after a refresh, the supplied
 * noContentLayout is placed in a scrollable column pushed down from the top. Otherwise the loaded
 * snapshot is collapsed so that each schedule group shows only once, and each remaining item is
 * drawn with the list or grid item composable. Clicks from either kind of item are forwarded to
 * onItemSelected. Composing the last collapsed item reads the last loaded paged item, which
 * prompts the pager to fetch more.
 */
package am.planogr.planogram.videoplatform.ui

import am.planogr.corelib.model.PlatformSchedule
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

@Composable
internal fun PlatformScheduleGridContent(
    lazyItems: LazyPagingItems<PlatformSchedule>?,
    uiState: GridState<PlatformSchedule>,
    noContentLayout: @Composable () -> Unit,
    viewLayout: PlatformScheduleViewLayout,
    onItemSelected: ((PlatformSchedule) -> Unit)?
) {
    // The empty state needs all three conditions. A null lazyItems falls through to the else
    // branch, which renders an empty column.
    if (lazyItems != null && lazyItems.itemCount == 0 && uiState.wasRefreshed) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .absolutePadding(top = 200.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            noContentLayout.invoke()
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With no paging items nothing is drawn inside the column.
            lazyItems?.let { lazyItems ->
                LazyVerticalGrid(
                    modifier = Modifier
                        .padding(all = 0.dp)
                        .fillMaxSize(),
                    columns = GridCells.Fixed(
                        when (viewLayout) {
                            // LIST gives one column, and every other layout, including GRID, gives
                            // two.
                            PlatformScheduleViewLayout.LIST -> 1
                            else -> 2
                        }
                    ),
                    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 6.dp)
                ) {
                    // When PlatformSchedule belongs to a group, render only one item in that group
                    // (the first one we encounter).
                    val seenGroupIds = HashSet<Int>()
                    // filterNotNull drops placeholders for unloaded positions. Example: group ids
                    // [null, 4, 4, 7, null] keep the items at positions 0, 1, 3 and 4, so four
                    // items are shown. The set is created anew each time this block runs, so
                    // duplicates are only found within the current snapshot.
                    val filteredItems = lazyItems.itemSnapshotList.filterNotNull().filter { schedule ->
                        val groupId = schedule.platformScheduleGroupId
                        when {
                            groupId == null -> true
                            groupId in seenGroupIds -> false
                            else -> { seenGroupIds.add(groupId); true }
                        }
                    }
                    // Indices here refer to filteredItems, not to positions in lazyItems.
                    items(filteredItems.size) { index ->
                        filteredItems[index]?.let { item ->
                            when (viewLayout) {
                                PlatformScheduleViewLayout.LIST -> {
                                    // A null clicked value is ignored, and so is a click when
                                    // onItemSelected is null.
                                    PlatformScheduleItem(
                                        modifier = Modifier
                                            .fillMaxSize(),
                                        schedule = item,
                                        onClick = { it?.let { s -> onItemSelected?.invoke(s) } }
                                    )
                                }

                                PlatformScheduleViewLayout.GRID -> {
                                    PlatformScheduleGridItem(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .aspectRatio(1.0f),
                                        schedule = item,
                                        onItemSelected = { it?.let { s -> onItemSelected?.invoke(s) } }
                                    )
                                }
                            }

                            // Touching the last paged item makes the pager load the next page
                            LaunchedEffect(filteredItems, index) {
                                // Filtering can shorten the list, so the last filtered index is
                                // mapped to the last loaded paged index. Example: 20 loaded items
                                // that collapse to 15 means reaching index 14 reads lazyItems[19].
                                if (index == filteredItems.size - 1) {
                                    // Only indexing LazyPagingItems directly, not
                                    // itemSnapshotList, records an access with the pager.
                                    lazyItems[lazyItems.itemCount - 1]
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
