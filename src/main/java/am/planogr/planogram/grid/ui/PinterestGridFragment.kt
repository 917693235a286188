/*
 * Shows a Pinterest account's pins in a two-column staggered grid with three tabs, each mapped to
 * a pin type. Loading starts in loadItems. For the posted type it first checks the active
 * account's tokens and shows a reauthentication prompt when they are invalid. Otherwise it shows a
 * blocking progress dialog and calls loadPins, which sets the pin type on the shared PinFactory,
 * fetches through PinterestManager on an io thread and submits the result to the paged adapter on
 * the main thread. The factory source's LiveData, observed from onCreate, drive the error and
 * empty states on the single passiveEmptyView, whose message and action each show method rewrites.
 */
package am.planogr.planogram.grid.ui

import am.planogr.corelib.extensions.gone
import am.planogr.corelib.extensions.visible
import am.planogr.corelib.manager.GoogleAnalyticsManager
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.PinType
import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.SchedulePinterest
import am.planogr.corelib.network.NetworkState
import am.planogr.planogram.R
import am.planogr.planogram.accounts.model.TokenState
import am.planogr.planogram.activityresult.auth.NoOpSignInWithSocialAccountDispatcher
import am.planogr.planogram.activityresult.auth.pinterest.ReAuthenticate
import am.planogr.planogram.activityresult.auth.pinterest.SignInWithPinterest
import am.planogr.planogram.authentication.tokens.checkTokens
import am.planogr.planogram.databinding.FragmentPlanoGridBinding
import am.planogr.planogram.dialog.PinterestPinViewDialog
import am.planogr.planogram.grid.InteractionEffect
import am.planogr.planogram.grid.impl.GridImpl
import am.planogr.planogram.manager.PinterestManager
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.manager.sources.PinFactory
import am.planogr.planogram.schedule.clean.view.details.AgnosticScheduleDetailActivity
import am.planogr.planogram.utils.ErrorHandler
import am.planogr.planogram.utils.extensions.handleAccountSwitch
import am.planogr.planogram.utils.extensions.loadAvatar

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talsalio.android.arch.AutoDisposable
import com.talsalio.android.arch.addTo
import com.talsalio.android.arch.observe
import com.talsalio.shared.data.AccountType
import com.talsalio.ui.px

import java.util.Locale

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PinterestGridFragment : GridFragment(), GridImpl {
    /**
     * Bound to the view lifecycle in onViewCreated; loadPins adds each fetch subscription to it.
     */
    private val autoDispose = AutoDisposable()
    /**
     * The lazy value is fixed on first access: if the fragment has no context then, it stays null
     * and clicks on posted pins do nothing.
     */
    private val pinView: PinterestPinViewDialog? by lazy { context?.let { PinterestPinViewDialog(it) } }
    /**
     * Shared state: loadPins sets its pin type before each fetch, and onCreate observes its
     * source's network state and initial-load result.
     */
    private val pinFactory = PinFactory()
    /**
     * Built once and returned by getAdapter; item clicks are forwarded to
     * onGridItemClickedInternal.
     */
    private val adapter: PagedAgnosticGridAdapter by lazy {
        PagedAgnosticGridAdapter().apply {
            onGridItemClicked = {
                onGridItemClickedInternal(it)
            }
        }
    }

    override fun preload() {

    }

    /**
     * Both callbacks call onItemsLoaded before showing the error view, so the base class's loaded
     * state and the analytics event still happen. When the service is reported down, the error
     * view shows the handler's message instead of the generic one.
     */
    private fun handleException(ex: Throwable) {
        ErrorHandler.getInstance()
                .handleError(ex, object : ErrorHandler.ErrorHandlerListener {
                    override fun onDidNotHandle(throwable: Throwable) {
                        onItemsLoaded()
                        showErrorLoading()
                    }

                    override fun showIsDownMessage(title: String, message: String) {
                        onItemsLoaded()
                        showErrorLoading(message)
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any throwable the source reports goes to handleException, whatever the status alongside
        // it.
        pinFactory.source.networkState.observe(this) {
            it?.throwable?.let {
                handleException(it)
            }
        }
        // The pair holds the network state in _1 and the item count in _2. For example, SUCCESS
        // with 0 shows the empty view, and SUCCESS with 12 hides it. FAILED without a throwable
        // hides progress and shows the generic error.
        pinFactory.source.initialLoading.observe(this) {
            it?.let {
                if (it._1.status == NetworkState.Status.FAILED) {
                    it._1.throwable?.let(::handleException) ?: run {
                        // no throwable
                        hideProgress()
                        showErrorLoading()
                    }
                } else if (it._1.status == NetworkState.Status.SUCCESS) {
                    if (it._2 == 0) showEmpty() else {
                        binding.passiveEmptyView.gone()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding here rather than in onCreate ties disposal to the view, which is recreated when
        // the fragment returns from the back stack.
        autoDispose.bindTo(viewLifecycleOwner.lifecycle)

        handleAccountSwitch()

        // Refresh is only the initial action; showErrorLoading, showEmpty and showReauthRequired
        // each replace both the message and the action later.
        binding.passiveEmptyView.run {
            setActionText(R.string.refresh)
            onActionClick = {
                binding.passiveEmptyView.gone()
                loadGridItems()
            }
        }

        // select the tab requested by the view model
        lifecycleScope.launchWhenCreated {
            // A SelectTab effect records the index and reselects the tab; every other effect is
            // ignored.
            viewModel.effects.observe(viewLifecycleOwner) { effect ->
                when (effect) {
                    is InteractionEffect.SelectTab -> {
                        selectedTab = effect.tabIndex
                        selectInitialTab()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Only the posted tab needs a valid token, so library and scheduled load directly. If there is
     * no active account, or it is not a PinterestAccount, the coroutine returns with the empty
     * view already hidden and nothing else shown.
     */
    override fun loadItems() {
        binding.passiveEmptyView.gone()
        lifecycleScope.launchWhenResumed {
            if (pinTypeFromTab() != PinType.posted) {
                showBlockingProgressDialog(R.string.loading)
                loadPins()
            } else {
                val socialAccount = SocialAccountManager.getActiveAccount() ?: return@launchWhenResumed
                val account = socialAccount._1 as? PinterestAccount ?: return@launchWhenResumed
                val tokenState = this@PinterestGridFragment.checkTokens(account)
                if (tokenState is TokenState.PinterestTokenInvalid) {
                    showReauthRequired()
                } else {
                    showBlockingProgressDialog(R.string.loading)
                    loadPins()
                }
            }
        }
    }

    /**
     * A null message falls back to grid_error_loading. The retry action hides the view and reloads
     * through loadGridItems.
     */
    private fun showErrorLoading(errorMessage: String? = null) {
        binding.passiveEmptyView.let { passiveEmptyView ->
            passiveEmptyView.setMessage(
                    errorMessage ?: passiveEmptyView.context.getString(R.string.grid_error_loading))
            passiveEmptyView.setActionText(R.string.retry)
            passiveEmptyView.onActionClick = {
                binding.passiveEmptyView.gone()
                loadGridItems()
            }
            passiveEmptyView.visible()
        }
    }

    private fun showEmpty() {
        binding.passiveEmptyView.let { passiveEmptyView ->
            passiveEmptyView.setActionText(R.string.refresh)
            passiveEmptyView.onActionClick = {
                binding.passiveEmptyView.gone()
                loadGridItems()
            }
            // The tab's pin type name, lowercased in the default locale, fills the string; on the
            // library tab that gives "unscheduled".
            passiveEmptyView.setMessage(passiveEmptyView.context.getString(R.string.empty_add_pins, pinTypeFromTab().name.lowercase(Locale.getDefault())))
            passiveEmptyView.visible()
        }
    }

    private fun showReauthRequired() {
        // Reached after the suspending token check, by which time the fragment may be detached.
        if (!isAdded) return
        // Clears the list so no stale pins remain behind the reauthentication prompt.
        adapter.submitList(null)
        binding.passiveEmptyView.let { passiveEmptyView ->
            passiveEmptyView.setMessage(passiveEmptyView.context.getString(R.string.pinterest_grid_token_needs_reauth))
            passiveEmptyView.setActionText(R.string.reauthenticate)
            passiveEmptyView.onActionClick = onActionClick@{
                // When server settings disable account linking, only an explanatory dialog appears
                // and no sign-in starts.
                if (!SharedPreferencesManager.getInstance().serverSettings.isPinterestAccountLinkEnabled) {
                    MaterialAlertDialogBuilder(passiveEmptyView.context)
                            .setTitle(R.string.pinterest_account_link_requires_web_title)
                            .setMessage(R.string.pinterest_account_link_requires_web_message)
                            .setNegativeButton(R.string.ok) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                            .show()
                    return@onActionClick
                }
                // Only onSuccess is overridden to reload the grid; every other dispatcher callback
                // keeps the no-op behaviour.
                SignInWithPinterest(passiveEmptyView.context, ReAuthenticate(mapOf("explain" to "1")))

                        .start(object : NoOpSignInWithSocialAccountDispatcher() {
                            override fun onSuccess(result: String?) {
                                super.onSuccess(result)
                                loadGridItems()
                            }
                        })
            }
            passiveEmptyView.visible()
        }
    }

    private fun loadPins() {
        // pinTypeFromTab calls getString, which needs an attached fragment.
        if (!isAdded) return
        pinFactory.updatePinType(pinTypeFromTab())
        PinterestManager.getInstance()
                .fetchPinsForGrid(pinFactory)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Progress and the swipe indicator are cleared in submitList's commit
                    // callback, so they stay visible until the list has been applied.
                    adapter.submitList(it) {
                        hideProgress()
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                }, {
                    handleException(it)
                })
                .addTo(autoDispose)
    }

    override fun onPause() {
        super.onPause()
        // Hides any blocking progress dialog on pause. A pending loadItems coroutine waits for
        // resume before showing it again.
        hideProgress()
    }

    /**
     * The match is on the localized tab label, so it must stay in step with getTabLabels. A label
     * other than the library or scheduled label, including the published tab, maps to posted.
     */
    private fun pinTypeFromTab(): PinType = when (getTabLabels()[selectedTab]) {
        getString(R.string.library) -> PinType.unscheduled
        getString(R.string.scheduled) -> PinType.scheduled
        else -> PinType.posted
    }

    /**
     * Two vertical columns; the spacing decoration below is given the same span count of 2.
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

    override fun getAdapter(): RecyclerView.Adapter<*> = adapter

    override fun getItemDecorations(): List<RecyclerView.ItemDecoration> = listOf(
            PinterestMasonrySpacing(13.px, 2)
    )

    override fun getAccountType(): AccountType = AccountType.pinterest

    /**
     * This order sets the tab indices stored in selectedTab. pinTypeFromTab matches these same
     * strings, so index 1 maps to scheduled.
     */
    override fun getTabLabels(): List<String> = listOf(
            getString(R.string.library),
            getString(R.string.scheduled),
            getString(R.string.published))

    override fun deleteSelectedItems() {
        // No delete items for Pinterest
    }

    override fun cleanup() {
    }

    override fun toggleSelectionMode(select: Boolean) {
        // Selection not supported for Pinterest
    }

    override fun onGridItemClickedInternal(schedule: Schedule) {
        // Posted pins open in the pin dialog as a SchedulePinterest. Any other schedule opens the
        // detail activity with request code GridImpl.REQUEST_SCHEDULE_DETAIL.
        if (schedule.isPosted) {
            pinView?.let {
                it.forPin(schedule as SchedulePinterest?)
                it.show()
            }
        } else {
            startActivityForResult(AgnosticScheduleDetailActivity.Factory.newIntent(activity, schedule), GridImpl.REQUEST_SCHEDULE_DETAIL)
        }
    }

    override fun launchDraft() {

    }

    override fun inflateOptionsMenu(menu: Menu, inflater: MenuInflater) {

    }

    override fun prepareOptionsMenu(menu: Menu) {

    }

    /**
     * In selection mode the up arrow is shown. Otherwise the left button is disabled and the
     * avatar is loaded with an empty callback.
     */
    override fun handleUpNavigation() {
        if (isSelecting) {
            showUpArrow()
        } else {
            disableLeftButton()
            loadAvatar({ _, _ -> })
        }
    }

    override fun onItemsLoaded() {
        super.onItemsLoaded()
        // The event's label is the current tab's pin type name, such as "posted", and reading it
        // needs the fragment attached.
        if (!isAdded) return
        GoogleAnalyticsManager.sendEvent("Pinterest", "pingrid", pinTypeFromTab().name)
    }

}
