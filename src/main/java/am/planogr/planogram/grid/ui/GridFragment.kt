/*
 * Shows a tabbed grid of schedules with pull-to-refresh, endless paging, long-press drag-and-drop,
 * a select mode, onboarding tooltips and announcement banners, and reacts to broadcast actions
 * sent by other screens. Tab clicks, refreshes and most broadcasts all lead to setSelectedTAB,
 * which records the tab, reports a screen name, and calls loadGridItems and loadAdditionalContext.
 * The drag manager and the broadcast receiver are created in onViewCreated and released in
 * onDestroyView, so they live only as long as the view. hasLoadedFirstPage gates paging, and
 * isSelecting changes how refresh, back and the up button behave.
 */
package am.planogr.planogram.grid.ui

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.GoogleAnalyticsManager
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.Announcement
import am.planogr.corelib.model.Draft
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.Constants
import am.planogr.planogram.R
import am.planogr.planogram.data.AbstractDataProvider
import am.planogr.planogram.data.GridDataProvider
import am.planogr.planogram.databinding.FragmentPlanoGridBinding
import am.planogr.planogram.drafts.DraftsActivity
import am.planogr.planogram.grid.AgnosticGridFragment
import am.planogr.planogram.grid.GridInteractionViewModel
import am.planogr.planogram.grid.GridInteractionViewModelFactory
import am.planogr.planogram.grid.InteractionEvent
import am.planogr.planogram.grid.impl.GridImpl
import am.planogr.planogram.grid.repository.RealGridInteractionRepository
import am.planogr.planogram.listener.EndlessRecyclerViewScrollListener
import am.planogr.planogram.listener.OnBackPressedListener
import am.planogr.planogram.manager.CrashlyticsManager
import am.planogr.planogram.milestone.MilestoneTracker
import am.planogr.planogram.notification.NotificationManager
import am.planogr.planogram.stories.StoriesActivity
import am.planogr.planogram.utils.AppUtils
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.utils.ViewUtils
import am.planogr.planogram.utils.extensions.ViewExtensions.Companion.addItemDecorationsToRecyclerView
import am.planogr.planogram.utils.extensions.handleBackPressDispatching
import am.planogr.planogram.utils.extensions.handleLoadItemsMoment
import am.planogr.planogram.view.AnnouncementView
import am.planogr.planogram.schedule.clean.view.details.AgnosticScheduleDetailActivity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import com.codertainment.materialintro.MaterialIntroConfiguration
import com.codertainment.materialintro.animation.MaterialIntroListener
import com.codertainment.materialintro.shape.Focus
import com.codertainment.materialintro.shape.ShapeType
import com.codertainment.materialintro.utils.materialIntro
import com.codertainment.materialintro.utils.preferencesManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.talsalio.shared.data.AccountType
import com.talsalio.ui.NumberExtensions.Companion.asPx

import java.util.ArrayList

/**
 * Members called here but not defined here, such as getAdapter, getLayoutManager, getTabLabels,
 * preload, loadItems, loadMoreItems and cleanup, are inherited from AgnosticGridFragment or
 * GridImpl.
 */
abstract class GridFragment : AgnosticGridFragment<FragmentPlanoGridBinding>(),
    OnBackPressedListener, GridImpl {
    /**
     * Supplies the generated FragmentPlanoGridBinding inflate function through the inherited
     * binding hook.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPlanoGridBinding =
        FragmentPlanoGridBinding::inflate

    private val TAG = GridFragment::class.java.simpleName
    /**
     * Index of the active tab. It starts at 2 and is replaced by the "extra_tab_start" argument,
     * restored state or a tab click. The receiver and reloadCurrentTab reload this index.
     */
    var selectedTab = 2
    /**
     * Read once per onCreate from the planogram user. Drag-and-drop is attached only when it is
     * true, and showTooltips returns early when it is false.
     */
    protected var canEdit = false
    protected var loadedPage = "1"
    /**
     * True while select mode is on. While true, pull-to-refresh skips reloading, and back and up
     * leave select mode instead of navigating.
     */
    var isSelecting = false
    /**
     * Set by the action_post_updated broadcast. When true, the next onCreate ignores the tab
     * argument once and then clears the flag.
     */
    var handledInReceiver = false

    /**
     * Snackbar text built when schedules are moved to a draft. onResume shows it once and then
     * clears it.
     */
    private var movedDraftMessage: String? = null

    /**
     * Assigned a fresh GridDataProvider in every onCreate. The receiver removes moved schedules
     * from it.
     */
    lateinit var dataProvider: AbstractDataProvider

    /**
     * Drag & Drop Manager
     */
    protected var mRecyclerViewDragDropManager: RecyclerViewDragDropManager? = null
    /**
     * Kept so showTooltips can find the first visible child to anchor the tooltip.
     */
    private var mLayoutManager: RecyclerView.LayoutManager? = null

    /**
     * Page size taken from the server settings each time onCreate runs.
     */
    protected var loadLimit = 0

    /**
     * False from the start of each loadGridItems call. loadMoreGridItems and the scroll listener
     * do nothing until it becomes true again, so a next page is never requested before the first
     * one.
     */
    protected var hasLoadedFirstPage = false

    /**
     * Set up in onCreate and used by toggleSelectMode to report select-mode changes.
     */
    lateinit var viewModel: GridInteractionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.isSelecting = false
        // Editing rights are read here and not re-read later, so a change to them takes effect on
        // the next onCreate.
        canEdit = AccountManager.getInstance().planogramUser
            .canEditSchedule()
        setHasOptionsMenu(true)
        dataProvider = GridDataProvider()
        loadLimit = SharedPreferencesManager.getInstance().serverSettings.gridLoadLimit
        
        // View model shared with the hosting activity
        val repository = RealGridInteractionRepository()
        val factory = GridInteractionViewModelFactory(repository)
        // Scoped to requireActivity(), so this fragment and the hosting activity share one
        // GridInteractionViewModel instance.
        viewModel = ViewModelProvider(requireActivity(), factory)[GridInteractionViewModel::class.java]
        
        // A tab index from the arguments is applied only when no broadcast has just set
        // handledInReceiver.
        if (arguments != null && !handledInReceiver) {
            var i: Int
            // getInt falls back to the current selectedTab when the key is missing, which keeps 2.
            // A negative value is rejected by the check below, so -1 also keeps the previous tab.
            i = arguments?.getInt("extra_tab_start", selectedTab) ?: 0
            if (i >= 0) {
                selectedTab = i
            }
        }
        handledInReceiver = false
        // onCreate and onViewCreated set ELEVATION_UP, and onResume later sets ELEVATION_DOWN, so
        // a resumed grid ends with the down elevation.
        setToolbarElevation(Constants.ELEVATION_UP)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout manager is set here, before onViewCreated runs setupActions, whose scroll
        // listener dereferences planoGrid.layoutManager with !!.
        mLayoutManager = getLayoutManager()
        binding.planoGrid.layoutManager = mLayoutManager
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarElevation(Constants.ELEVATION_UP)
        //need to release the previous drag & drop manager
        releaseRecyclerView()
        mRecyclerViewDragDropManager = RecyclerViewDragDropManager()
        mRecyclerViewDragDropManager?.setInitiateOnLongPress(true)
        mRecyclerViewDragDropManager?.setInitiateOnMove(false)
        // A drag starts only after a long press held for 250 ms, not on plain movement.
        mRecyclerViewDragDropManager?.setLongPressTimeout(250)

        // The dragged item is drawn at 90% of its normal size.
        mRecyclerViewDragDropManager?.setDraggingItemScale(0.9f)

        mRecyclerViewDragDropManager?.setOnItemDragEventListener(object :
            RecyclerViewDragDropManager.OnItemDragEventListener {
            override fun onItemDragStarted(position: Int) {
                // Pull-to-refresh is turned off for the length of the drag, so the drag gesture
                // can't also trigger a refresh. onItemDragFinished turns it back on.
                binding.swipeRefreshLayout.isEnabled = false
            }

            override fun onItemDragPositionChanged(fromPosition: Int, toPosition: Int) {
            }

            override fun onItemDragMoveDistanceUpdated(offsetX: Int, offsetY: Int) {
            }

            override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
                binding.swipeRefreshLayout.isEnabled = true
            }
        })
        val animator = RefactoredDefaultItemAnimator()
        // The adapter, decorations and animator are set up before the drag manager is attached
        // below.
        binding.planoGrid.adapter = getAdapter()
        addItemDecorationsToRecyclerView(binding.planoGrid, getItemDecorations())
        binding.planoGrid.itemAnimator = animator
        // Users without edit rights still see the grid, but the drag manager is never attached, so
        // long press does not start a drag.
        if (canEdit) {
            mRecyclerViewDragDropManager?.attachRecyclerView(binding.planoGrid)
        }
        setupActions()

        val filter = IntentFilter()
        filter.addAction("action_post_schedule")
        filter.addAction("action_post_updated")
        filter.addAction("draft_item_moved")
        filter.addAction("result_import_reel")
        filter.addAction("schedule_deleted")
        filter.addAction("schedule_post_clicked")
        filter.addAction("moved_schedules_to_draft")
        filter.addAction("moved_schedules_to_create_draft")
        // Registered on the activity with RECEIVER_NOT_EXPORTED, so only broadcasts from within
        // the app reach it. onDestroyView unregisters it.
        requireActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        handleLoadItemsMoment()
        handleBackPressDispatching()
    }

    /**
     * Dispatches on the intent action, matched case-insensitively. Most actions reload the current
     * tab, and the two "moved" actions update the grid in place instead of reloading.
     */
    var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without an action is ignored.
            if (intent.action == null) {
                return
            }
            // A newly posted schedule only records its id in MilestoneTracker. The grid is not
            // reloaded here.
            if (intent.action.equals("action_post_schedule", ignoreCase = true)) {
                if (intent.extras != null) {
                    val extras = intent.extras
                    if (extras != null && extras.containsKey("action_post_schedule_extra")) {
                        val schedule = intent.getParcelableExtra<Schedule?>(
                            "action_post_schedule_extra"
                        )
                        schedule?.let {
                            MilestoneTracker.getInstance().scheduleId = it.id
                        }
                    }
                }
            } else if (intent.action.equals("action_post_updated", ignoreCase = true)) {
                if (intent.extras != null) {
                    val extras = intent.extras
                    if (extras != null && extras.containsKey("action_post_schedule_extra")) {
                        val schedule = intent.getParcelableExtra<Schedule?>(
                            "action_post_schedule_extra"
                        )
                        schedule?.let {
                            MilestoneTracker.getInstance().scheduleId = it.id
                        }
                    }
                }
                // After recording the id, marks the next onCreate to skip its tab argument, then
                // reloads the current tab with scheduleUpdated true, which is passed on to the
                // notification fetch.
                handledInReceiver = true
                setSelectedTAB(selectedTab, true)
            } else if (intent.action.equals("draft_item_moved", ignoreCase = true)) {
                setSelectedTAB(selectedTab)
            } else if (intent.action.equals(
                    "result_import_reel",
                    ignoreCase = true
                )
            ) {
                // An imported reel always switches the grid to tab 2, whatever tab was active.
                setSelectedTAB(2)
            } else if (intent.action.equals("schedule_deleted", ignoreCase = true)) {
                setSelectedTAB(selectedTab)
            } else if (intent.action.equals("schedule_post_clicked", ignoreCase = true)) {
                setSelectedTAB(selectedTab)
            } else if (intent.action.equals("moved_schedules_to_draft", ignoreCase = true) || intent.action.equals("moved_schedules_to_create_draft", ignoreCase = true)) {
                // Both move actions share this branch. The action decides only which plural string
                // is used.
                val createDraft = intent.action.equals("moved_schedules_to_create_draft", ignoreCase = true)
                val schedules = intent.getParcelableArrayListExtra<Schedule>("schedules")
                if (schedules != null) {
                    // The moved schedules are removed from the provider and the adapter is
                    // refreshed without a server reload. If the "schedules" extra is missing,
                    // nothing changes and no message is set.
                    val scheduleList = convertToScheduleItems(schedules)
                    val provider: AbstractDataProvider = dataProvider
                    for (s in scheduleList) {
                        provider.removeSchedule(s)
                    }
                    val adapter = getAdapter()
                    adapter?.notifyDataSetChanged()

                    val draft = intent.getParcelableExtra<Draft?>("draft")
                    val size = schedules.size
                    // The two plurals take their format arguments in opposite orders: (draft name,
                    // count) for create-draft and (count, draft name) for an existing draft. Each
                    // order must match its resource's placeholders. For example, size 3 selects
                    // the "other" quantity and passes 3 as the count argument.
                    movedDraftMessage = if (createDraft) {
                        resources.getQuantityString(
                            R.plurals.moved_schedules_to_create_draft,
                            size,
                            draft?.name,
                            size
                        )
                    } else {
                        resources.getQuantityString(
                            R.plurals.moved_schedules_to_draft,
                            size,
                            size,
                            draft?.name
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        handleUpNavigation()
        showAppBar(true)
        showToolbarTitleImage(true)
        setToolbarElevation(Constants.ELEVATION_DOWN)
        loadAdditionalContext()

        // The pending move message is shown once, with a short snackbar, and then cleared so a
        // later resume does not repeat it.
        if (movedDraftMessage != null) {
            showSnackbar(movedDraftMessage!!, Snackbar.LENGTH_SHORT)
            movedDraftMessage = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under the same key as the tab argument, so onViewStateRestored and onCreate read
        // it the same way.
        outState.putInt("extra_tab_start", selectedTab)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            // -1 means no saved tab. For example, a saved value of 1 makes selectedTab 1, and a
            // missing key leaves it unchanged.
            val index = it.getInt("extra_tab_start", -1)
            if (index != -1) {
                selectedTab = index
            }
        }
    }

    override fun onPause() {
        // Any drag still in progress is cancelled when the fragment pauses.
        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager!!.cancelDrag()
        }
        super.onPause()
    }

    override fun onDestroyView() {
        // An open snackbar is dismissed and forgotten before the view goes away.
        val snack = currentSnack
        if (snack != null && snack.isShown) {
            snack.dismiss()
            currentSnack = null
        }

        releaseRecyclerView()
        cleanup()
        // Unregistering throws if the receiver is not registered, and any such exception is
        // ignored here.
        try {
            requireActivity().unregisterReceiver(receiver)
        } catch (e: Exception) {
            //ignore
        }

        super.onDestroyView()
    }

    /**
     * Releases the drag manager and clears the field, so calling this twice is harmless.
     */
    private fun releaseRecyclerView() {
        mRecyclerViewDragDropManager?.let {
            it.release()
            mRecyclerViewDragDropManager = null
        }
    }

    open fun loadGridItems(
        scheduleUpdated: Boolean = false
    ) {
        // Cleared before the account check, so even a load that returns early blocks paging.
        hasLoadedFirstPage = false
        val activeUser = AccountManager.getInstance().activeAccount
        // No load happens without an active, valid account.
        if (activeUser == null || !activeUser.isValidUser()) {
            return
        }
        CrashlyticsManager.getInstance().setLastAction("Grid:Load Schedules")
        // No load happens until an adapter exists.
        if (getAdapter() == null) {
            return
        }
        preload()
        loadItems()
        // Notifications are fetched after the grid load is started, with the scheduleUpdated flag
        // passed through.
        NotificationManager.getInstance().fetchAndValidateNotifications(
            activity, scheduleUpdated
        )
    }

    override fun onItemsLoaded() {
        // Stops the pull-to-refresh spinner and the progress indicator once items arrive, then
        // checks whether to show the app review prompt.
        binding.swipeRefreshLayout.isRefreshing = false
        hideProgress()
        checkForAppReviewPopUp()
    }

    open fun loadMoreGridItems() {
        // Paging is blocked until the first page has loaded.
        if (!hasLoadedFirstPage) return
        // Paging checks instagramUser, while loadGridItems checks activeAccount.
        if (!AccountManager.getInstance().instagramUser.isValidUser()) {
            return
        }
        CrashlyticsManager.getInstance().setLastAction("Grid:Load More Schedules")
        loadMoreItems()
    }

    private fun setupActions() = with(binding) {
        // Existing tabs are removed first, so creating the view again does not duplicate them.
        tabLayout.removeAllTabs()
        for (label in getTabLabels()) {
            tabLayout.addTab(tabLayout.newTab().setText(label))
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Every tab click runs setSelectedTAB, which reloads the grid for that tab's
                // index.
                setSelectedTAB(tab.position)
                ViewUtils.boldTab(binding.tabLayout, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                ViewUtils.unboldTab(binding.tabLayout, tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        swipeRefreshLayout.setOnRefreshListener {
            onRefresh()
            // While select mode is on, a refresh does not reload, so the current selection is
            // kept.
            hasLoadedFirstPage = false
            if (!isSelecting) {
                loadGridItems()
                loadAdditionalContext()
            }
        }
        // The endless-scroll listener asks for more items near the end of the list. Its page and
        // count arguments are not used; loadMoreGridItems decides whether to load.
        planoGrid.addOnScrollListener(object :
            EndlessRecyclerViewScrollListener(binding.planoGrid.layoutManager!!) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                //only load more once the first page has been loaded
                if (!hasLoadedFirstPage) {
                    return
                }

                loadMoreGridItems()
            }
        })
    }

    open fun selectInitialTab() {
        // TabLayout does not call onTabSelected for a tab that is already selected. The first case
        // therefore loads directly, and the second selects the tab, which loads through the
        // listener.
        binding.tabLayout.getTabAt(selectedTab)?.let { tab ->
            if (binding.tabLayout.selectedTabPosition == selectedTab) {
                setSelectedTAB(selectedTab)
            } else {
                tab.select()
            }
        }
    }

    open fun setSelectedTAB(state: Int, scheduleUpdated: Boolean = false) {
        // Stores the tab and sends an analytics screen name such as "PlanoGrid:" plus the label of
        // tab 2. It then reloads the items and the additional context.
        selectedTab = state
        GoogleAnalyticsManager.sendScreenName("PlanoGrid:" + getTabLabelForIndex(state))
        loadGridItems(scheduleUpdated)
        loadAdditionalContext()
    }

    protected open fun toggleSelectMode(isSelecting: Boolean) {
        this.isSelecting = isSelecting
        // The shared view model is told about the change before the fragment updates its own
        // selection UI and up button.
        viewModel.process(InteractionEvent.ToggleSelecting(this.isSelecting))
        toggleSelectionMode(this.isSelecting)
        handleUpNavigation()
    }

    protected open fun launchDraftSelection(schedulesToMove: ArrayList<Schedule>) {
        startActivity(
            DraftsActivity.newIntent(
                activity,
                0,
                schedulesToMove,
                true
            )
        )
        // Select mode ends right after the draft picker is started.
        toggleSelectMode(false)
    }

    open fun showTooltips(loadedSchedules: List<Schedule>) {
        // No tooltips are shown when tooltips are turned off or when the user can't edit.
        if (!SharedPreferencesManager.getInstance().shouldShowTooltips() || !canEdit) {
            return
        }
        val accessor = requireActivity().preferencesManager
        var unscheduled = 0
        // Counts unscheduled items. For example, 3 unscheduled items choose the drag tip, and 1
        // chooses the schedule tip.
        for (s in loadedSchedules) {
            if (s.isUnscheduled) {
                unscheduled++
            }
        }
        // The drag tip needs at least two unscheduled items, the "add" tip already shown, and the
        // drag tip not yet shown. If the drag tip was already shown, the else branch can still
        // offer the schedule tip.
        if (unscheduled >= 2 && !accessor.isDisplayed("drag_drop") && accessor.isDisplayed("add")) {
            // Runs 300 ms later. The tooltip is skipped if the grid has no first child at that
            // time.
            Handler().postDelayed({
                if (mLayoutManager != null && mLayoutManager?.getChildAt(
                        0
                    ) != null
                    ) {
                        val configuration = MaterialIntroConfiguration()
                        configuration.infoText = getString(R.string.tooltip_grid_drag_drop)
                        configuration.viewId = "drag_drop"
                        configuration.infoTextColor = ContextCompat.getColor(
                            requireContext(),
                            com.talsalio.android.theme.R.color.color_on_surface
                        )
                        configuration.shapeType = ShapeType.CIRCLE
                        configuration.targetView = mLayoutManager?.getChildAt(0)
                        configuration.focusType = Focus.NORMAL
                        configuration.isDotAnimationEnabled = true
                        configuration.isHelpIconEnabled = false
                        configuration.isPerformClick = false
                        configuration.dotIconColor = ContextCompat.getColor(
                            requireContext(),
                            com.talsalio.android.theme.R.color.color_on_background
                        )
                        val view = requireActivity().materialIntro(false, configuration) { }
                        view.setOnTouchListener { _: View?, event: MotionEvent ->
                            Logger.d(
                                TAG,
                                "Event location = " + event.x + " , " + event.y
                            )
                            // The tooltip view's touches are shifted up by asPx(84) pixels before
                            // they are handled.
                            event.offsetLocation(0f, -asPx(84).toFloat())
                            Logger.d(
                                TAG,
                                "Offset Event location = " + event.x + " , " + event.y
                            )
                            // Pressing hides the tooltip, and lifting dismisses it.
                            when (event.action) {
                                MotionEvent.ACTION_DOWN -> view.visibility = View.INVISIBLE
                                MotionEvent.ACTION_UP -> view.dismiss()
                            }
                            // The shifted event is passed to the grid's intercept logic so the
                            // touch under the tooltip also reaches the grid. Returning true
                            // consumes the event in the tooltip view.
                            binding.planoGrid.onInterceptTouchEvent(event)
                            true
                        }
                        view.show(requireActivity())
                    }
            }, 300)
        } else if (unscheduled >= 1 && !accessor.isDisplayed("schedule")) {
            // Takes the first loaded schedule, which is not necessarily an unscheduled one. The
            // list is not empty here because at least one item was counted.
            val item = loadedSchedules[0]
            if (accessor.isDisplayed("add")) {
                // The schedule tip also needs the "add" tip to have been shown already, and it is
                // delayed 300 ms like the drag tip.
                Handler().postDelayed({
                    if (mLayoutManager != null && mLayoutManager?.getChildAt(
                            0
                        ) != null
                    ) {
                        val introConfiguration = MaterialIntroConfiguration()
                        introConfiguration.infoText = getString(R.string.tooltip_grid_schedule)
                        introConfiguration.viewId = "schedule"
                        introConfiguration.infoTextColor = ContextCompat.getColor(
                            requireContext(),
                            com.talsalio.android.theme.R.color.color_on_surface
                        )
                        introConfiguration.shapeType = ShapeType.CIRCLE
                        introConfiguration.targetView = mLayoutManager?.getChildAt(0)
                        introConfiguration.focusType = Focus.NORMAL
                        introConfiguration.isDotAnimationEnabled = true
                        introConfiguration.isHelpIconEnabled = false
                        introConfiguration.isPerformClick = false
                        introConfiguration.dotIconColor = ContextCompat.getColor(
                            requireContext(),
                            com.talsalio.android.theme.R.color.color_on_background
                        )
                        introConfiguration.materialIntroListener =
                            object : MaterialIntroListener {
                                override fun onIntroDone(onUserClick: Boolean, viewId: String) {
                                    // Opens the detail screen only when the user clicked the intro
                                    // and the fragment is still added, since the callback can
                                    // arrive after the fragment is detached.
                                    if (onUserClick && isAdded) {
                                        startActivityForResult(
                                            AgnosticScheduleDetailActivity.Factory.newIntent(
                                                activity,
                                                item
                                            ), GridImpl.REQUEST_SCHEDULE_DETAIL
                                        )
                                    }
                                }
                            }
                        val view = requireActivity().materialIntro(false, introConfiguration) { }
                        view.show(requireActivity())
                    }
                }, 300)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        prepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The select item turns select mode on, the drafts item opens DraftsActivity, and home
        // either leaves select mode or opens the account sheet.
        return when (item.itemId) {
            R.id.item_select -> {
                toggleSelectMode(true)
                true
            }

            R.id.item_drafts -> {
                // Opens the drafts screen without schedules to move.
                startActivity(
                    DraftsActivity.newIntent(
                        activity,
                        2,
                        null,
                        true
                    )
                )
                true
            }

            android.R.id.home -> {
                // While selecting, home only leaves select mode. Otherwise it navigates to the
                // account sheet, and any navigation exception is ignored. In both cases the item
                // counts as handled.
                if (isSelecting) {
                    toggleSelectMode(false)
                } else if (activity != null) {
                    try {
                        val focused = requireActivity()
                        Navigation.findNavController(focused, R.id.nav_host).navigate(R.id.open_account_sheet)
                    } catch (e: Exception) {
                        //ignore
                    }
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed(): Boolean {
        // Always reports the back press as handled. It leaves select mode if active, and otherwise
        // finishes the hosting activity.
        return if (isSelecting) {
            toggleSelectMode(false)
            true
        } else {
            requireActivity().finish()
            true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1005 with RESULT_OK opens StoriesActivity. Other results are ignored.
        if (requestCode == 1005 && resultCode == Activity.RESULT_OK) {
            startActivity(
                StoriesActivity.newIntent(
                    activity,
                    0
                )
            )
        }
    }

    open fun onDeleteClicked() {
        deleteSelectedItems()
    }

    open fun onMoveToDraftClicked() {
        launchDraft()
    }

    open fun showAnnouncement(
        announcement: Announcement?
    ) {
        // nothing to show without an announcement
        if (announcement == null) return

        // the banner can be switched off through the server settings
        val settings = SharedPreferencesManager.getInstance().serverSettings
        if (!settings.isAnnouncementBannerEnabled()) {
            return
        }

        // When tooltips are enabled, the banner waits until the "schedule", "drag_drop" and "add"
        // tooltips have all been shown.
        if (SharedPreferencesManager.getInstance().shouldShowTooltips()) {
            val accessor = requireActivity().preferencesManager
            if (!accessor.isDisplayed("schedule") || !accessor.isDisplayed("drag_drop") || !accessor.isDisplayed(
                    "add"
                )
            ) {
                return
            }
        }

        val id = announcement.id

        // An announcement the user already interacted with is not shown again. The industry-link
        // banner is tried in its place.
        if (!AnnouncementView.hasInteractedWithAnnouncement(context, id)) {
            val link = UrlUtils.cleanUrl(announcement.buttonLink)
            am.planogr.corelib.extensions.ViewExtensions.JvmAccess.handleViewLayout(binding.announcementContainer) {
                AnnouncementView.Builder(binding.announcementContainer as ViewGroup, announcement.description)
                    .setId(id).setTitle(announcement.title).setActionButton(
                        announcement.buttonText, link
                    ).show()
            }
        } else {
            showIndustryLinkAnnouncement()
        }
    }

    open fun showIndustryLinkAnnouncement() {
        // The industry-link banner is considered only for Instagram accounts while attached to an
        // activity. It stops for good once the button flag is set, and it requires the planogram
        // user id to match the Instagram user id.
        if (getAccountType() != AccountType.instagram || activity == null) return
        val prefs = SharedPreferencesManager.getInstance()
        val accounts = AccountManager.getInstance()
        if (prefs.hasClickedIndustryLinkButton()) {
            return
        }
        if (accounts.planogramUser.id != accounts.instagramUser.userId)
            return

        // this is a banner, so we need to check if the user has tooltips enabled or not
        if (prefs.shouldShowTooltips()) {
            val accessor = requireActivity().preferencesManager
            if (!accessor.isDisplayed("schedule") || !accessor.isDisplayed("drag_drop") || !accessor.isDisplayed(
                    "add"
                )
            ) {
                return
            }
        }

        val announcement =
            SharedPreferencesManager.getInstance().serverSettings.industryLinkAnnouncement
                ?: return

        // Both banner ids include the planogram user id, so interaction state is tracked per user.
        val id1 = "industryLinkAnnouncement1${accounts.planogramUser.id}"
        val id2 = "industryLinkAnnouncement2${accounts.planogramUser.id}"
        // Interacting with the second banner ends the sequence.
        if (AnnouncementView.hasInteractedWithAnnouncement(activity, id2)) return

        val t1 = System.currentTimeMillis()
        val t2 = prefs.getIndustryLinkBlackoutTimer(id1)
        // While the stored blackout time is still in the future, nothing is shown. For example, a
        // click at time T hides the banner until T plus INDUSTRY_LINK_TIMER_MILLIS.
        if (t1 < t2) return

        for (user in AccountManager.getInstance().instagramUsers) {
            // The first Instagram user with an empty category triggers the banner. If every user
            // has a category, nothing is shown.
            if (AppUtils.isEmpty(user.category)) {
                val link = UrlUtils.cleanUrl(announcement.buttonLink)
                // The first banner uses description and id1. Once id1 has been interacted with,
                // the second banner uses secondDescription and id2.
                if (!AnnouncementView.hasInteractedWithAnnouncement(activity, id1)) {
                    am.planogr.corelib.extensions.ViewExtensions.JvmAccess.handleViewLayout(binding.announcementContainer) {
                        AnnouncementView.Builder(binding.announcementContainer as ViewGroup, announcement.description)
                            .setId(id1).setTitle(announcement.title)
                            .setActionButton(announcement.buttonText, link)
                            .setInteractionListener { linkClicked ->
                                if (linkClicked) {
                                    // When the listener reports true, a blackout period starts.
                                    // Any other interaction sets the flag that stops this banner
                                    // for good.
                                    SharedPreferencesManager.getInstance().setIndustryLinkBlackoutTimer(
                                        id1,
                                        System.currentTimeMillis() + Constants.INDUSTRY_LINK_TIMER_MILLIS
                                    )
                                } else {
                                    SharedPreferencesManager.getInstance().setHasClickedIndustryLinkButton(true)
                                }
                            }
                            .show()
                    }
                } else {
                    am.planogr.corelib.extensions.ViewExtensions.JvmAccess.handleViewLayout(binding.announcementContainer) {
                        AnnouncementView.Builder(
                            binding.announcementContainer as ViewGroup,
                            announcement.secondDescription
                        )
                            .setId(id2)
                            .setTitle(announcement.title).setActionButton(
                                announcement.buttonText, link
                            )
                            .setInteractionListener {
                                // Any interaction with the second banner sets the flag that stops
                                // this banner for good.
                                SharedPreferencesManager.getInstance().setHasClickedIndustryLinkButton(true)
                            }
                            .show()
                    }
                }
                // At most one banner is shown per call, even when several users match.
                return
            }
        }
    }

    open fun reloadCurrentTab() {
        // Reloads the active tab through the same path as a tab click.
        setSelectedTAB(selectedTab)
    }

    /**
     * Contract for a host of the selection controls: showing the control bar, enabling or
     * disabling delete and move, and showing or hiding swap.
     */
    interface GridControlListener {
        fun showControls(show: Boolean)
        fun setDeleteButtonEnabled(enabled: Boolean)
        fun setMoveButtonEnabled(enabled: Boolean)
        fun setSwapButtonVisible(visible: Boolean)
    }
}
