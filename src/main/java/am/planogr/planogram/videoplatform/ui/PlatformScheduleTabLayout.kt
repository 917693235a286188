/*
 * Renders a tabbed schedule screen: a tab row above a grid of PlatformSchedule items for the
 * selected tab, inside a Scaffold that can show an add-video floating button. The caller owns all
 * state. It passes the selected tab and one grid state per tab in gridsState. Tab clicks only go
 * out through onTabSelect, so the caller must update selectedTab for the grid to switch. Item
 * selection and refresh are wired per tab, so each callback learns which tab it came from.
 */
package am.planogr.planogram.videoplatform.ui

import am.planogr.corelib.model.PlatformSchedule
import am.planogr.planogram.R
import am.planogr.planogram.videoplatform.repository.ErrorRecord
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talsalio.ui.compose.components.PGButton
import com.talsalio.ui.compose.components.PGButtonLabel
import com.talsalio.ui.compose.components.PGButtonLabelStyle
import com.talsalio.ui.compose.components.PGTabRow
import com.talsalio.ui.compose.components.TabItem

@Composable
internal fun PlatformScheduleTabLayout(
    selectedTab: PlatformScheduleTab,
    tabs: List<TabItem<PlatformScheduleTab>>,
    gridsState: Map<PlatformScheduleTab, MutableState<GridState<PlatformSchedule>>>,
    noContent: (PlatformScheduleTab) -> String,
    noContentError: (PlatformScheduleTab) -> String,
    onSelectItem: (PlatformScheduleTab) -> (PlatformSchedule) -> Unit,
    onTabSelect: (PlatformScheduleTab) -> Unit,
    onRefresh: (PlatformScheduleTab) -> Unit,
    onAddVideoLibrary: (() -> Unit)? = null
) {
    // indexOfFirst returns -1 when selectedTab is not among tabs; takeIf turns that into null and
    // the fallback makes the first tab (index 0) highlighted.
    val tabSelectedIndex = tabs.indexOfFirst { it.data == selectedTab }.takeIf { it >= 0 } ?: 0
    // Precondition: gridsState must hold an entry for selectedTab, otherwise the non-null
    // assertion throws during composition.
    val state = gridsState[selectedTab]!!.value
    // The button shows only when an add callback was supplied and the DRAFTS tab is selected.
    val fab: @Composable () -> Unit = {
        AddVideoFloatButton(
            isVisible = onAddVideoLibrary != null && selectedTab == PlatformScheduleTab.DRAFTS,
            onAddVideoLibrary = onAddVideoLibrary
        )
    }
    Scaffold(
        topBar = { },
        floatingActionButton = fab
    ) { innerPadding ->
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
        ) {
            // The indicator is an arrow image moved to the position at tabSelectedIndex, so
            // tabPositions must contain that index.
            PGTabRow(
                modifier = Modifier.height(36.dp),
                elevation = 0.dp,
                selectedTabIndex = tabSelectedIndex,
                tabs = tabs,
                indicator = { tabPositions ->
                    Image(
                        painter = painterResource(R.drawable.ic_baseline_arrow_drop_up_24),
                        contentDescription = null,
                        modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[tabSelectedIndex]) }
                    )
                },
                onSelected = { _, tab -> onTabSelect(tab.data) },
            )
            // Always uses the GRID layout. The empty text is noContent only when the error is
            // EmptyResponseError; any other error or none gives noContentError.
            PlatformScheduleGrid(
                uiState = state,
                viewLayout = PlatformScheduleViewLayout.GRID,
                noContentLayout = {
                    NoContentView(
                        text = if (state?.error == ErrorRecord.EmptyResponseError) noContent(selectedTab) else noContentError(selectedTab)
                    ) {
                        // The gallery button appears only on DRAFTS; its click does nothing when
                        // onAddVideoLibrary is null.
                        if (selectedTab == PlatformScheduleTab.DRAFTS) {
                            PGButton(
                                onClick = { onAddVideoLibrary?.invoke() },
                                content = { PGButtonLabel(PGButtonLabelStyle.Default14, stringResource(R.string.choose_from_gallery)) }
                            )
                        }
                    }
                },
                onItemSelected = onSelectItem(selectedTab),
                onRefreshItems = { onRefresh(selectedTab) }
            )
        }
    }
}
