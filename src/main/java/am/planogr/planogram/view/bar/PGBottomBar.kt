/*
 * Hosts a bottom navigation menu inside a bottom app bar and keeps its tabs and navigation graph
 * in line with the active account's platform. A refresh hides the bar, pauses, inflates the graph
 * for the current account into the given NavHostFragment, then rebuilds the tab menu and shows the
 * bar again before calling back. The selected tab is read from the inner menu, with a restored
 * value as fallback while the menu has no selection. Tab badges use the library badge drawable
 * tinted with the secondary color, and the selected tab and graph resource survive state saving
 * through a custom saved state.
 */
package am.planogr.planogram.view.bar

import am.planogr.corelib.manager.AccountManager
import am.planogr.planogram.R
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.utils.extensions.serverSettings

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.customview.view.AbsSavedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import androidx.navigation.contains
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.color.MaterialColors
import com.talsalio.android.arch.extensions.currentDestinationId
import com.talsalio.shared.data.AccountType

import kotlinx.coroutines.delay
import kotlinx.parcelize.Parcelize

class PGBottomBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BottomAppBar(context, attrs) {

    /**
     * Built from the same attributes as the bar and given a generated id, since it is added as a
     * child in the init block rather than inflated from layout.
     */
    private val navView: BottomNavigationView = BottomNavigationView(context, attrs).apply {
        id = ViewCompat.generateViewId()
        background = ContextCompat.getDrawable(context, R.drawable.background_transparent)
        labelVisibilityMode = BottomNavigationView.LABEL_VISIBILITY_UNLABELED
        itemIconTintList = null  //icons keep their own colors
        setOnNavigationItemReselectedListener {
            //отключает переход по этим табам в любом случае если он уже выбран
        }
    }

    init {
        // Zeroes the start inset and keeps the end inset, so the menu begins flush with the bar's
        // start edge.
        setContentInsetsAbsolute(0, contentInsetEnd)
        addView(navView)
    }

    private fun dp2px(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    val topLevelDestinations: Set<Int> = setOf(
        R.id.tab_grid,
        R.id.tab_calendar,
        R.id.tab_upload,
        R.id.tab_analyze,
        R.id.tab_more
    )

    /**
     * Stays -1 until a refresh inflates a graph or saved state restores one; it is only written to
     * saved state here.
     */
    private var navGraphResId: Int = -1

    var tabsId: Int = R.menu.bottom_bar_tabs
        private set

    /**
     * Filled only from restored state; read by selectedTabId while the menu reports no selection.
     */
    private var _selectedTabId: Int = -1

    /**
     * ResourcesCompat.ID_NULL is 0, so before any tab is selected after a restore this returns the
     * saved id instead of 0.
     */
    val selectedTabId: Int
        get() = if (navView.selectedItemId == ResourcesCompat.ID_NULL) _selectedTabId else navView.selectedItemId

    fun selectTabWithId(value: Int) {
        navView.selectedItemId = value
    }

    /**
     * Puts the callback before the container so Kotlin callers can pass it by name; it forwards to
     * the scope-based overload.
     */
    fun refresh(
        lifecycle: Lifecycle,
        navHost: NavHostFragment,
        onRefreshed: () -> Unit = {},
        navHostContainer: ConstraintLayout,
    ) {

        refresh(lifecycle.coroutineScope, navHost, navHostContainer, onRefreshed)
    }

    /**
     * Listener form for callers that pass an interface instead of a lambda.
     */
    fun refresh(
        lifecycle: Lifecycle,
        navHost: NavHostFragment,
        navHostContainer: ConstraintLayout,
        listener: OnRefreshListener,
    ) {
        refresh(lifecycle.coroutineScope, navHost, navHostContainer, listener)
    }

    fun refresh(
        lifecycleScope: LifecycleCoroutineScope,
        navHost: NavHostFragment,
        navHostContainer: ConstraintLayout,
        listener: OnRefreshListener,
    ) {
        refresh(lifecycleScope, navHost, navHostContainer) {
            listener.onRefreshed()
        }
    }

    fun refresh(
        lifecycleScope: LifecycleCoroutineScope,
        navHost: NavHostFragment,
        navHostContainer: ConstraintLayout,
        onRefreshed: () -> Unit = {},
    ) {
        // launchWhenCreated runs the block only once the lifecycle is at least CREATED and
        // suspends it while below that state, so the hide, pause and rebuild never start on a
        // destroyed owner.
        lifecycleScope.launchWhenCreated {
            performHide()
            //short pause while the bar is hidden before the graph is rebuilt
            delay(150)
            // refreshNavGraph always passes true, so the menu is rebuilt on every refresh and the
            // bar is shown after it.
            refreshNavGraph(
                navHost,
                navHostContainer
            ) { navGraphWasChanged ->
                if (navGraphWasChanged) {
                    refreshNavView()
                }
                performShow()
                onRefreshed()
            }
        }
    }

    fun setOnTabSelectedListener(listener: OnTabSelectedListener) {
        navView.setOnNavigationItemSelectedListener { item -> listener.onTabSelected(item.itemId) }
    }

    fun hasTabWithId(tabId: Int): Boolean {
        return navView.menu.findItem(tabId) != null
    }

    /**
     * getOrCreateBadge creates the badge on first use, so even removeBadgeFromTab creates a hidden
     * badge for a tab that had none; the color is set again on each call.
     */
    private fun getTabBadge(tabId: Int): BadgeDrawable {
        return navView.getOrCreateBadge(tabId).apply {
            setBackgroundColor(
                MaterialColors.getColor(navView, android.R.attr.colorSecondary)
            )
        }
    }

    private fun showTabBadge(tabId: Int) {
        getTabBadge(tabId).isVisible = true
    }

    /**
     * With tab_grid selected, badgeTab(tab_grid) shows nothing, while badgeTab(tab_grid, false)
     * shows the badge.
     */
    fun badgeTab(tabId: Int, onlyIfNotSelected: Boolean = true) {
        if (!onlyIfNotSelected) {
            showTabBadge(tabId)
        } else {
            if (selectedTabId != tabId) {
                showTabBadge(tabId)
            }
        }
    }

    fun removeBadgeFromTab(tabId: Int) {
        getTabBadge(tabId).isVisible = false
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val state = PGSavedState(superState).apply {
            selectedTabId = this@PGBottomBar.selectedTabId
            graphResId = navGraphResId
        }
        return state
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // States that were not written by this class go straight to the superclass unchanged.
        if (state !is PGSavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)

        _selectedTabId = state.selectedTabId
        navGraphResId = state.graphResId
    }

    private fun refreshNavGraph(
        navHost: NavHostFragment,
        navHostContainer: ConstraintLayout,
        block: (Boolean) -> Unit,
    ) {
        val account = SocialAccountManager.getActiveAccount()?._1
        val accountType = account?.type

        // tiktok, any other type and a missing account all get the video platform graph.
        val graphId = when (accountType) {
            AccountType.instagram -> R.navigation.main_instagram_navigation

            AccountType.pinterest -> R.navigation.main_pinterest_navigation

            AccountType.tiktok -> R.navigation.main_video_platform_navigation

            else -> R.navigation.main_video_platform_navigation
        }
        val accountSwitchDestId = R.id.account_switch_sheet
        // The id is read before the graph is replaced; -1 means there is no destination to keep.
        val currentDestId = navHost.findNavController().currentDestinationId(popIf = accountSwitchDestId)
        val navController = navHost.findNavController()

        val graph = navController.navInflater.inflate(graphId)
        // Starting the new graph at the current screen when it exists there keeps the user in
        // place across an account change instead of jumping to the graph's default start.
        if (currentDestId != -1 && graph.contains(currentDestId)) {
            graph.setStartDestination(currentDestId)
        }
        // Assigning the graph resets the back stack and navigates to its start destination.
        navController.graph = graph

        navGraphResId = graphId

        block(true)
    }

    private fun refreshNavView() {
        val isNewMobileProfileV2Enabled = serverSettings.isNewMobileProfileV2Enabled
        val account = AccountManager.getInstance().getActiveAccount()
        // Reads the account from AccountManager, unlike refreshNavGraph; with no active account
        // the instagram menus are used.
        val platform = account?.type ?: AccountType.instagram
        //remembered before the menu is cleared
        val currentSelectedTabId = selectedTabId

        // The server flag picks the menus with a profile tab; pinterest has its own menu in both
        // cases and every other platform uses the default set.
        tabsId = if (isNewMobileProfileV2Enabled) {
            when (platform) {
                AccountType.instagram -> R.menu.bottom_bar_tabs_with_profile
                AccountType.pinterest -> R.menu.bottom_bar_pinterest_tabs_with_profile
                else -> R.menu.bottom_bar_tabs_with_profile
            }
        } else {
            when (platform) {
                AccountType.instagram -> R.menu.bottom_bar_tabs
                AccountType.pinterest -> R.menu.bottom_bar_pinterest_tabs
                else -> R.menu.bottom_bar_tabs
            }
        }


        // inflateMenu adds items to the existing menu, so it is cleared first to avoid duplicate
        // tabs.
        navView.menu.clear()
        navView.inflateMenu(tabsId)

        //this need for updating
        selectTabWithId(currentSelectedTabId)
    }

    /**
     * The -1 defaults mean nothing was saved; selectedTabId is restored into the fallback field,
     * not the menu.
     */
    @Parcelize
    class PGSavedState(
        val source: Parcelable,
        var selectedTabId: Int = -1,
        var graphResId: Int = -1,
    ) : AbsSavedState(source), Parcelable

}
