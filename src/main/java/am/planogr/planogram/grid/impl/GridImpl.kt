package am.planogr.planogram.grid.impl

import am.planogr.corelib.model.Schedule
import android.view.Menu
import android.view.MenuInflater
import androidx.recyclerview.widget.RecyclerView
import com.talsalio.shared.data.AccountType

/**
 * General preview states interface.
 * Pretty simple to implement. Just populate adapter and return.
 */
interface GridImpl {

    companion object {
        const val REQUEST_SCHEDULE_DETAIL = 345
    }

    /**
     * that is responsible for creating specific schedules
     */
    fun getAccountType(): AccountType = AccountType.instagram

    /**
     * tabs for multi-grids life preview
     */
    fun getTabLabels(): List<String> {
        // An empty list means the preview shows no tabs.
        return emptyList()
    }

    /**
     * what would be shown on each tab selection
     */
    fun getTabLabelForIndex(position: Int): String {
        // Position must be within getTabLabels(). With the default empty list every call throws.
        // Lowercasing uses Kotlin's locale-invariant rules.
        return getTabLabels()[position].lowercase()
    }

    fun getLayoutManager(): RecyclerView.LayoutManager

    fun getAdapter(): RecyclerView.Adapter<*>?

    fun cleanup()

    fun getItemDecorations(): List<RecyclerView.ItemDecoration> = emptyList()

    /**
     * when implementation has to do some stuff with received items before
     * dispatching them to the adapter
     */
    fun <T : Schedule> convertToScheduleItems(items: List<T>): List<Schedule> = items

    fun onItemsLoaded()

    fun prepareOptionsMenu(menu: Menu)

    fun inflateOptionsMenu(menu: Menu, inflater: MenuInflater)

    fun handleUpNavigation()

    /**
     * When implementation handles tabs some additional data loading has to be done
     */
    fun loadAdditionalContext() {}

    /**
     * Pages start at 1 when no page is given.
     */
    fun handlePageChange(page: Int = 1) {}

    fun loadMoreItems() {}

    fun onRefresh() {}

    /**
     * utility launch schedule detail screen
     */
    fun launchDraft()

    /**
     * utility delete selected items on grid
     */
    fun deleteSelectedItems()

    /**
     * utility toggle selection mode on the grids
     */
    fun toggleSelectionMode(select: Boolean)

    /**
     * load items
     */
    fun loadItems()

    /**
     * run initial setup
     */
    fun preload()

    fun onGridItemClickedInternal(schedule: Schedule) {}

    fun onInstagramItemClickedInternal(schedule: Schedule) {}
}
