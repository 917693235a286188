/*
 * Shows the user's platform schedules as a Compose grid with five tabs (drafts, scheduled,
 * completed, failed, all), hosted inside a view-binding layout. User actions and lifecycle
 * triggers become events sent to the view model through process(). The view model answers with a
 * state, copied into one Compose state per tab, and with one-off effects that open dialogs,
 * activities or navigation destinations. Activities are started through a single result launcher
 * registered in onCreate, and a RESULT_OK coming back refreshes the selected tab without the
 * cache. The tab list, gridsState and the two message lambdas must each cover all five tabs,
 * because renderViewState and the grid look tabs up by key.
 */
package am.planogr.planogram.videoplatform.ui

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.PlatformSchedule
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.Workspace
import am.planogr.planogram.BaseFragment
import am.planogr.planogram.BaseToolbarActivity
import am.planogr.planogram.Constants
import am.planogr.planogram.R
import am.planogr.planogram.accounts.model.TokenState
import am.planogr.planogram.accounts.ui.AccountSelectionEditMode
import am.planogr.planogram.architecture.PGBaseFragment
import am.planogr.planogram.databinding.FragmentPlatformScheduleSelectionContentBinding
import am.planogr.planogram.post.view.MultiPostActivity
import am.planogr.planogram.socialset.detail.SocialSetDetailActivity
import am.planogr.planogram.utils.FeatureFlagManager
import am.planogr.planogram.utils.extensions.loadAvatar
import am.planogr.planogram.videoplatform.repository.PlatformScheduleSelectionRepositoryImpl
import am.planogr.planogram.videoplatformbookmark.ui.BookmarksActivity
import am.planogr.planogram.videoplatformdetail.ui.PlatformScheduleDetailActivity
import am.planogr.planogram.manager.VideoPlatformUploadManager

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

import com.google.android.material.composethemeadapter.MdcTheme
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talsalio.ui.compose.components.TabItem

import java.util.Locale

import kotlinx.coroutines.launch

/**
 * Plugs this screen into the state/event/effect base fragment: the base class feeds view-model
 * states to renderViewState and effects to renderViewEffect.
 */
class PlatformScheduleSelectionFragment : PGBaseFragment<PlatformScheduleSelectionState,
    PlatformScheduleSelectionEvent,
    PlatformScheduleSelectionEffect,
    PlatformScheduleSelectionViewModel,
    FragmentPlatformScheduleSelectionContentBinding>() {

    /**
     * Stays null until onCreate registers it; every launch call uses ?., so a launch before
     * registration does nothing.
     */
    private var activityResult: ActivityResultLauncher<Intent>? = null
    /**
     * Kept so that the feature-flag collector in onViewCreated can change the bookmarks item's
     * visibility after the menu exists; it is null until onCreateOptionsMenu runs.
     */
    internal var ideaMenuItem: MenuItem? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPlatformScheduleSelectionContentBinding =
        FragmentPlatformScheduleSelectionContentBinding::inflate

    /**
     * Created lazily, the first time the view-model factory below needs it.
     */
    private val repository by lazy { PlatformScheduleSelectionRepositoryImpl() }
    override val viewModel by viewModels<PlatformScheduleSelectionViewModel> {
        // With no active workspace the view model is built with workspace id -1.
        val workspaceId = AccountManager.getInstance().activeWorkspace?.id ?: -1
        PlatformScheduleSelectionViewModelFactory(workspaceId, repository)
    }

    /**
     * Lazy because getString needs an attached context; the list order is the order the tabs are
     * shown in.
     */
    internal val tabs: List<TabItem<PlatformScheduleTab>> by lazy {
        listOf(
            getDraftsTabSource(),
            getScheduledTabSource(),
            getCompletedTabSource(),
            getFailedTabSource(),
            getAllTabSource()
        )
    }
    /**
     * Backed by Compose state, so assigning it recomposes the grid with the new tab highlighted;
     * the screen opens on DRAFTS.
     */
    internal var selectedTab: PlatformScheduleTab by mutableStateOf(PlatformScheduleTab.DRAFTS)

    /**
     * One observable grid state per tab; renderViewState dereferences each entry with !!, so
     * removing a key would throw on the first state render.
     */
    internal val gridsState = mutableMapOf<PlatformScheduleTab, MutableState<GridState<PlatformSchedule>>>(
        PlatformScheduleTab.DRAFTS to mutableStateOf(GridState()),
        PlatformScheduleTab.SCHEDULED to mutableStateOf(GridState()),
        PlatformScheduleTab.COMPLETED to mutableStateOf(GridState()),
        PlatformScheduleTab.FAILED to mutableStateOf(GridState()),
        PlatformScheduleTab.ALL to mutableStateOf(GridState())
    )

    /**
     * Supplies the grid's empty-list message for whichever tab it is asked about.
     */
    internal val noContent: (PlatformScheduleTab) -> String = {
        when (it) {
            PlatformScheduleTab.DRAFTS -> getString(R.string.no_drafts)
            PlatformScheduleTab.SCHEDULED -> getString(R.string.no_scheduled_posts)
            PlatformScheduleTab.COMPLETED -> getString(R.string.no_completed_posts)
            PlatformScheduleTab.FAILED -> getString(R.string.no_failed_posts)
            PlatformScheduleTab.ALL -> getString(R.string.no_all_posts)
        }
    }

    /**
     * Every tab gets the same text: the fetch-error string, a space, then the retry string.
     */
    internal val noContentError: (PlatformScheduleTab) -> String = {
        when (it) {
            PlatformScheduleTab.DRAFTS -> getString(R.string.error_fetching_data) + " " + getString(R.string.retry)
            PlatformScheduleTab.SCHEDULED -> getString(R.string.error_fetching_data) + " " + getString(R.string.retry)
            PlatformScheduleTab.COMPLETED -> getString(R.string.error_fetching_data) + " " + getString(R.string.retry)
            PlatformScheduleTab.FAILED -> getString(R.string.error_fetching_data) + " " + getString(R.string.retry)
            PlatformScheduleTab.ALL -> getString(R.string.error_fetching_data) + " " + getString(R.string.retry)
        }
    }

    /**
     * Curried: the grid asks for a handler per tab, but the tab argument is ignored. A null
     * schedule is dropped, and a non-null one is sent to the view model as an OpenDetail event.
     */
    internal val onSelectItem: (PlatformScheduleTab) -> ((PlatformSchedule?) -> Unit) = {
        { schedule: PlatformSchedule? ->
            schedule?.let { item ->
                viewModel.process(
                    PlatformScheduleSelectionEvent.OpenDetail(
                        item
                    )
                )
            }
        }
    }

    /**
     * Tab labels are upper-cased with the device's default locale, so the result depends on the
     * current language setting.
     */
    private fun getScheduledTabSource(): TabItem<PlatformScheduleTab> = TabItem(
        icon = null,
        label = getString(R.string.scheduled).uppercase(Locale.getDefault()),
        data = PlatformScheduleTab.SCHEDULED
    )

    private fun getCompletedTabSource(): TabItem<PlatformScheduleTab> = TabItem(
        icon = null,
        label = getString(R.string.completed).uppercase(Locale.getDefault()),
        data = PlatformScheduleTab.COMPLETED
    )

    private fun getDraftsTabSource(): TabItem<PlatformScheduleTab> = TabItem(
        icon = null,
        label = getString(R.string.drafts).uppercase(Locale.getDefault()),
        data = PlatformScheduleTab.DRAFTS
    )

    private fun getFailedTabSource(): TabItem<PlatformScheduleTab> = TabItem(
        icon = null,
        label = getString(R.string.failed).uppercase(Locale.getDefault()),
        data = PlatformScheduleTab.FAILED
    )

    private fun getAllTabSource(): TabItem<PlatformScheduleTab> = TabItem(
        icon = null,
        label = getString(R.string.all).uppercase(Locale.getDefault()),
        data = PlatformScheduleTab.ALL
    )

    /**
     * Compares by reference (!==) and writes a tab's Compose state only when the view model
     * supplied a different object. For example, if only draftsGridState is a new instance, only
     * the DRAFTS state is written and the other four tabs' states are left untouched.
     */
    override fun renderViewState(viewState: PlatformScheduleSelectionState) {
        viewState.run {
            if (draftsGridState !== gridsState[PlatformScheduleTab.DRAFTS]!!.value) {
                gridsState[PlatformScheduleTab.DRAFTS]!!.value = draftsGridState
            }
            if (scheduledGridState !== gridsState[PlatformScheduleTab.SCHEDULED]!!.value) {
                gridsState[PlatformScheduleTab.SCHEDULED]!!.value = scheduledGridState
            }
            if (completedGridState !== gridsState[PlatformScheduleTab.COMPLETED]!!.value) {
                gridsState[PlatformScheduleTab.COMPLETED]!!.value = completedGridState
            }
            if (failedGridState !== gridsState[PlatformScheduleTab.FAILED]!!.value) {
                gridsState[PlatformScheduleTab.FAILED]!!.value = failedGridState
            }
            if (allGridState !== gridsState[PlatformScheduleTab.ALL]!!.value) {
                gridsState[PlatformScheduleTab.ALL]!!.value = allGridState
            }
        }
    }

    /**
     * Effects are one-off actions, unlike states. Navigation-style effects go through the result
     * launcher or navigateTo, and any effect type not listed here is ignored.
     */
    override fun renderViewEffect(effect: PlatformScheduleSelectionEffect) {
        when (effect) {
            is PlatformScheduleSelectionEffect.ShowProgressDialog -> showBlockingProgressDialog(effect.stringResId)
            is PlatformScheduleSelectionEffect.HideProgressDialog -> hideProgress()
            is PlatformScheduleSelectionEffect.DisplayDialogWithRes -> {
                // Dialog whose title and message both come from resources; the single positive
                // button only dismisses it.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(effect.titleRes)
                    .setMessage(effect.messageRes)
                    .setPositiveButton(effect.okLabel) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                    .show()
            }
            is PlatformScheduleSelectionEffect.DisplayDialogWithString -> {
                // Same dialog, except the message is a ready-made string rather than a resource.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(effect.titleRes)
                    .setMessage(effect.message)
                    .setPositiveButton(effect.okLabel) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                    .show()
            }
            is PlatformScheduleSelectionEffect.OpenPostNow -> postNow(effect.schedule)
            is PlatformScheduleSelectionEffect.OpenGroupDetail -> openGroupDetail(effect.groupId)
            is PlatformScheduleSelectionEffect.OpenDetail -> openDetail(effect.platformSchedule)
            is PlatformScheduleSelectionEffect.ShowUpgradeUpsell -> showUpgradeUpsell(effect.referrer)
            is PlatformScheduleSelectionEffect.ShowBookmarks -> showBookmarks()
            is PlatformScheduleSelectionEffect.CreatePost -> createPost()
            is PlatformScheduleSelectionEffect.OpenWorkspaceManagementScreen -> openWorkspaceManagementScreen(effect.workspace)
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the fragment's onCreateOptionsMenu would not be called and the
        // bookmarks item would never appear.
        setHasOptionsMenu(true)
        // Registered here, before the fragment starts, as the Activity Result API requires; the
        // launcher is shared by postNow, openGroupDetail, openDetail and showBookmarks.
        activityResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only the currently selected tab is reloaded, and it bypasses the cache because
                // the started activity reported a change.
                refresh(selectedTab, skipCache = true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Must follow super.onCreateView, which supplies the binding that this ComposeView belongs
        // to.
        binding.platformScheduleGrid.run {
            // Ties disposal of the composition to the view's lifecycle, so the composition is torn
            // down with the fragment's view rather than with the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    PlatformScheduleGridLayout(
                        selectedTab,
                        tabs,
                        gridsState,
                        noContent,
                        noContentError,
                        onSelectItem,
                        {
                            // Switching tabs stores the new tab first, so the grid highlights it,
                            // and then reloads that tab, skipping the cache.
                            this@PlatformScheduleSelectionFragment.selectedTab = it
                            refresh(it, true)
                        },
                        { scheduleTab: PlatformScheduleTab ->
                            refresh(
                                scheduleTab,
                                skipCache = true
                            )
                        },
                        {
                            // The empty-state create action goes through the view model, which
                            // answers with a CreatePost effect handled by createPost.
                            viewModel.process(PlatformScheduleSelectionEvent.CreatePost)
                        }
                    )
                }
            }
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        disableLeftButton()
        showAppBar(true)
        showToolbarTitleImage(true)
        // The app bar is reset on each resume, because other destinations may have changed it
        // while this fragment was not visible.
        setToolbarElevation(Constants.ELEVATION_DOWN)
        // load avatar.
        handleTokenState()
        // if something changed refresh it.
        refresh(selectedTab, skipCache = false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseToolbarActivity<*>)?.setLogoPosition(Gravity.CENTER)
        // Both collectors run in the view's lifecycle scope, so they stop when the view is
        // destroyed; flowWithLifecycle also pauses them below RESUMED and restarts them on each
        // resume.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                VideoPlatformUploadManager.uploadFinishState.flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.RESUMED
                ).collect {
                    // A true value means an upload has finished: drafts are reloaded without the
                    // cache, whichever tab is selected, and then releaseCache is called on the
                    // upload manager.
                    if (it) {
                        refresh(PlatformScheduleTab.DRAFTS, true)
                        VideoPlatformUploadManager.releaseCache()
                    }
                }

            }
            launch {
                FeatureFlagManager.onInitialized.flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.RESUMED
                ).collect {
                    // If the menu has not been created yet, ideaMenuItem is null and this does
                    // nothing; onCreateOptionsMenu then reads the flag itself.
                    ideaMenuItem?.isVisible = FeatureFlagManager.isBookmarksEnabled()
                    FeatureFlagManager.releaseCache()
                }

            }
        }
    }

    /**
     * Clears the menu before the default handling, then adds the ideas (bookmarks) item.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        // The item id R.id.bookmark is the one onOptionsItemSelected matches, and its initial
        // visibility follows the feature flag as it stands when the menu is built.
        ideaMenuItem = menu.add(Menu.NONE, R.id.bookmark, Menu.NONE, R.string.ideas).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            isVisible = FeatureFlagManager.isBookmarksEnabled()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The bookmark item and the toolbar home button are consumed here (returning true); every
        // other item falls through to the default handling.
        return when (item.itemId) {
            R.id.bookmark -> {
                viewModel.process(PlatformScheduleSelectionEvent.ShowBookmarks)
                true
            }

            android.R.id.home -> {
                // display context menu
                navigateTo(R.id.open_account_sheet)
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun navigateTo(actionId: Int, bundle: Bundle? = null) {
        // A detached fragment cannot look up its NavController, so navigation is skipped.
        if (activity == null) {
            return
        }
        try {
            // Any exception thrown by navigate is caught and ignored, so a failed navigation
            // leaves the user on this screen instead of crashing.
            findNavController().navigate(actionId, bundle)
        } catch (e: Exception) {
        }
    }

    /**
     * Loads the avatar for the current token state; the callbacks do nothing.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleTokenState() {
        // The unchecked cast is needed because loadAvatar expects a BaseFragment with a plain
        // ViewBinding type argument.
        loadAvatar(this as BaseFragment<ViewBinding>,
            onBrokenToken = { _: SocialAccount, _: TokenState -> },
            onValidToken = { },
            onDummyAccountLoggedIn = { })
    }

    /**
     * All reloads funnel through here. skipCache = true asks the view model to fetch fresh data;
     * false allows cached data.
     */
    internal fun refresh(tab: PlatformScheduleTab, skipCache: Boolean) {
        viewModel.process(
            PlatformScheduleSelectionEvent.Refresh(
                tab,
                skipCache
            )
        )
    }

    /**
     * Post/edit now.
     *
     * @param schedule the schedule to be posted
     */
    private fun postNow(schedule: Schedule) {
        // Started through the result launcher, so finishing MultiPostActivity with RESULT_OK
        // refreshes the selected tab.
        activityResult?.launch(
            MultiPostActivity.newIntent(
                requireContext(),
                schedule,
                null,
                -1,
                false,
                false
            )
        )
    }

    private fun openGroupDetail(groupId: Int) {
        // Opens the social set detail for the given group id through the shared result launcher.
        activityResult?.launch(
            SocialSetDetailActivity.newIntent(
                requireContext(),
                groupId
            )
        )
    }

    private fun openDetail(platformSchedule: PlatformSchedule) {
        // Passes the whole schedule object to the detail screen; a RESULT_OK from it triggers the
        // uncached refresh.
        activityResult?.launch(
            PlatformScheduleDetailActivity.newIntent(
                requireContext(),
                platformSchedule
            )
        )
    }

    fun showUpgradeUpsell(referrer: String) {
        // Shows the upgrade prompt through the host activity, passing the referrer from the effect
        // unchanged.
        baseActivity.presentUpgradeRequired(
            getString(R.string.upgrade),
            null, R.string.upgrade_now, referrer
        )
    }

    private fun showBookmarks() {
        // Uses the result launcher like the other screens, so a RESULT_OK from bookmarks also
        // refreshes the selected tab.
        activityResult?.launch(
            BookmarksActivity.newIntent(
                requireContext()
            )
        )
    }

    private fun createPost() {
        // The editor is reached by navigation rather than the result launcher, so no RESULT_OK
        // refresh follows; only the onResume refresh applies when this screen resumes.
        val bundle = bundleOf("mode" to 0)
        navigateTo(R.id.action_goto_editor, bundle)
    }

    private fun openWorkspaceManagementScreen(workspace: Workspace) {
        // Opens the same account-sheet destination as the home button, but passes a mode carrying
        // the workspace to edit.
        val mode = AccountSelectionEditMode.Workspace(workspace)
        val bundle = bundleOf("mode" to mode)
        navigateTo(R.id.open_account_sheet, bundle)
    }
}
