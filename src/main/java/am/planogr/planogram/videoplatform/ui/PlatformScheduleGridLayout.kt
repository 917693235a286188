/*
 * Shows the platform schedules for one selected tab: a header row with a tab dropdown and a
 * grid/list layout switcher, and below it the schedule grid. Each tab has its own grid state in
 * the supplied map, and every callback is bound to the currently selected tab before being handed
 * down. The chosen view layout is local state, while tab selection and refreshing are left to the
 * caller.
 */
package am.planogr.planogram.videoplatform.ui

import am.planogr.corelib.model.PlatformSchedule
import am.planogr.planogram.videoplatform.repository.ErrorRecord
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.talsalio.ui.compose.components.PGButton
import com.talsalio.ui.compose.components.TabItem

@Composable
fun PlatformScheduleGridLayout(
    selectedTab: PlatformScheduleTab,
    tabs: List<TabItem<PlatformScheduleTab>>,
    gridsState: Map<PlatformScheduleTab, MutableState<GridState<PlatformSchedule>>>,
    noContent: (PlatformScheduleTab) -> String,
    noContentError: (PlatformScheduleTab) -> String,
    onSelectItem: (PlatformScheduleTab) -> (PlatformSchedule) -> Unit,
    onTabSelect: (PlatformScheduleTab) -> Unit,
    onRefresh: (PlatformScheduleTab) -> Unit,
    onAddVideoLibrary: (() -> Unit)? = null,
    isFloatingButtonEnabled: Boolean = false
) {

    // Starts as GRID and survives recompositions. It is not keyed by tab, so the choice carries
    // over when the tab changes.
    var viewLayout by remember { mutableStateOf(PlatformScheduleViewLayout.GRID) }
    // The map must hold an entry for every tab that can be selected, or this throws. Reading value
    // makes this composable recompose when that tab's state changes.
    val gridState = gridsState[selectedTab]!!.value

    // The button shows only when all three hold. For example, on the Drafts tab with a callback
    // but isFloatingButtonEnabled false, it stays hidden.
    Scaffold(
        topBar = {},
        floatingActionButton = {
            AddVideoFloatButton(
                isVisible = onAddVideoLibrary != null && selectedTab == PlatformScheduleTab.DRAFTS
                        && isFloatingButtonEnabled,
                onAddVideoLibrary
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The Min intrinsic height gives both header parts a common row height. The equal
            // weights split the width in half.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .shadow(4.dp, RoundedCornerShape(4.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                PlatformScheduleGridHeaderDropdown(
                    modifier = Modifier
                        .weight(1f),
                    selectedTab = selectedTab,
                    tabs = tabs,
                    onTabSelect = onTabSelect
                )
                PlatformScheduleGridHeaderLayoutSwitcher(
                    modifier = Modifier
                        .weight(1f),
                    currentViewLayout = viewLayout,
                    onSwitch = { viewLayout = it }
                )
            }
            // onSelectItem is applied to the current tab on every recomposition, so selections are
            // reported against whichever tab is shown. The no-content text uses noContent only for
            // EmptyResponseError. Any other error, or none, falls back to noContentError.
            PlatformScheduleGrid(
                uiState = gridState,
                viewLayout = viewLayout,
                noContentLayout = {
                    NoContentView(
                        text = if (gridState?.error == ErrorRecord.EmptyResponseError)
                            noContent(selectedTab) else noContentError(selectedTab)
                    ) {
                        // The Drafts tab gets a button that calls onAddVideoLibrary when one is
                        // supplied and does nothing otherwise.
                        if (selectedTab == PlatformScheduleTab.DRAFTS) {
                            PGButton(
                                onClick = { onAddVideoLibrary?.invoke() }
                            ) {
                            }
                        }
                    }
                },
                onItemSelected = onSelectItem(selectedTab),
                onRefreshItems = { onRefresh(selectedTab) }
            )
        }
    }
}
