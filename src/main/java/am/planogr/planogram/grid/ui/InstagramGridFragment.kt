/*
 * Shows an Instagram account's posts in a three-column grid with unscheduled, scheduled and all
 * tabs, a row of story previews above it and a footer item offering missing posts. loadItems
 * fetches page 1 of the schedule list and resets paging; loadMoreItems appends the page that
 * handlePageChange stored. Rx subscriptions go into one AutoDisposable bound to the lifecycle, so
 * a reload clears all pending requests. Selection changes in the grid adapter go to the view model
 * as enable flags, and its effects, observed in onViewCreated, call back into swap, delete, move
 * and merge. After each load the token state decides which snackbar appears and whether the footer
 * is shown.
 */
package am.planogr.planogram.grid.ui

import am.planogr.corelib.api.ApiRouter
import am.planogr.corelib.extensions.handleLayout
import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.RestManager
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.IgMedia
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleSet
import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.BaseToolbarActivity
import am.planogr.planogram.Constants
import am.planogr.planogram.HomeActivity
import am.planogr.planogram.R
import am.planogr.planogram.analyze.instagram.old.view.InstagramMediaDetailDialogFragment
import am.planogr.planogram.databinding.FragmentPlanoGridBinding
import am.planogr.planogram.grid.GridRecyclerAdapter
import am.planogr.planogram.grid.InteractionEffect
import am.planogr.planogram.grid.InteractionEvent
import am.planogr.planogram.grid.impl.GridImpl
import am.planogr.planogram.grid.missing.MissingPostFooterAdapter
import am.planogr.planogram.grid.missing.MissingPostFooterItem
import am.planogr.planogram.schedule.clean.view.details.AgnosticScheduleDetailActivity
import am.planogr.planogram.stats.properties.ViewStory
import am.planogr.planogram.stats.properties.ViewStoryProperties
import am.planogr.planogram.stories.StoriesActivity
import am.planogr.planogram.stories.StoriesPreviewAdapter
import am.planogr.planogram.utils.AppUtils
import am.planogr.planogram.utils.ErrorHandler
import am.planogr.planogram.utils.extensions.numberOfColumnsOfWidth
import am.planogr.planogram.utils.extensions.serverSettings
import am.planogr.planogram.utils.extensions.handleAccountSwitch
import am.planogr.planogram.utils.extensions.loadAvatar
import am.planogr.planogram.utils.extensions.showBrokenTokenSnackBar
import am.planogr.planogram.utils.extensions.showLinkDummyAccountSnackBar

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.TaskStackBuilder
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import com.talsalio.android.arch.AutoDisposable
import com.talsalio.android.arch.addTo
import com.talsalio.android.arch.observe
import com.talsalio.shared.data.AccountType
import com.talsalio.stats.StatTracker
import com.talsalio.ui.px

import java.util.Date

import kotlinx.coroutines.launch

import kotlin.jvm.JvmStatic

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class InstagramGridFragment : GridFragment(), GridImpl {

	/**
	 * Holds every Rx subscription of this fragment, including story previews and next-page
	 * requests; loadItems clears it, so responses from requests made before a reload are dropped.
	 */
	private val autoDispose = AutoDisposable()

	override
	fun getAdapter() = wrappedAdapter

	override
	fun getAccountType() = AccountType.instagram

	override
	fun getTabLabels() = listOf(
		getString(R.string.unscheduled),
		getString(R.string.scheduled),
		getString(R.string.all)
	)

	/**
	 * Built lazily, so dataProvider and activity are read on first use rather than at
	 * construction. The two-argument callback ignores its arguments and recomputes which edit
	 * actions the current selection allows.
	 */
	private val gridAdapter by lazy {
		GridRecyclerAdapter(
			dataProvider,
			activity,
			object : GridRecyclerAdapter.OnGridItemClickedListener {

				override
				fun onGridItemClicked(schedule: Schedule) = onGridItemClickedInternal(schedule)

				override
				fun onInstagramItemClicked(schedule: Schedule) = onInstagramItemClickedInternal(schedule)
			},
			{ _, _ -> handleAdapterDelete() }
		)
	}

	private val footer by lazy {
		MissingPostFooterAdapter()
	}

	/**
	 * The footer item opens the editor through navigation with mode 0 and isReels set to true.
	 */
	private val footerItem by lazy {
		MissingPostFooterItem(
			onClick = {
				findNavController().navigate(
					R.id.action_goto_editor,
					bundleOf("mode" to 0, "isReels" to true)
				)
			}
		)
	}

	/**
	 * The column count is how many cells 86 dp wide fit in the context's width. A click on the add
	 * button opens the story editor, the edit button is tracked and opens the stories edit
	 * application, and any other item opens its schedule detail only when it carries a schedule.
	 */
	private val storyPreviewAdapter by lazy {
		StoriesPreviewAdapter(
			context,
			null,
			context.numberOfColumnsOfWidth(86.px.toFloat()).toInt()
		) {
			if (it.isAddButton) {
				launchStoryEditor()
			} else if (it.isStoriesEditButton) {
				StatTracker.track("Access | Stories Edit From Talsalio")
				AppUtils.launchStoriesEditApplication(context)
			} else {
				it.schedule?.let { story -> launchStoryScheduleDetail(story) }
			}
		}
	}

	override
	fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Binding here ties disposal of the subscriptions to the fragment's own lifecycle rather
		// than the view's.
		autoDispose.bindTo(lifecycle)
	}

	override
	fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		(activity as? BaseToolbarActivity<*>)?.setLogoPosition(Gravity.START)
		handleAccountSwitch()
		// Effects are observed with viewLifecycleOwner, so handlers never touch a view that has
		// been destroyed.
		lifecycleScope.launchWhenCreated {
			viewModel.effects
				.observe(viewLifecycleOwner) {
					when (it) {
						is InteractionEffect.ToggleSelecting -> {
							// isSelecting is set first because toggleSelectionMode and
							// handleUpNavigation both read it to choose the footer and the toolbar
							// state.
							isSelecting = it.isSelecting
							toggleSelectionMode(isSelecting)
							handleUpNavigation()
						}
						is InteractionEffect.SelectTab -> {
							selectedTab = it.tabIndex
							selectInitialTab()
						}
						// After a swap, the selection is cleared so the swapped pair is not acted
						// on again.
						InteractionEffect.AfterSwap -> gridAdapter.clearSelections()
						is InteractionEffect.Transmit -> when (it.event) {
							InteractionEvent.Swap -> swap()
							InteractionEvent.Delete -> deleteSelectedItems()
							InteractionEvent.Move -> launchDraft()
							InteractionEvent.Merge -> merge()
							else -> Unit
						}
						is InteractionEffect.ShowProgress -> showBlockingProgressDialog(it.message)
						InteractionEffect.HideProgress -> hideProgress()
					}
				}
		}
	}

	override
	fun onPause() {
		super.onPause()
		// Keeps a blocking progress dialog from staying on screen after the fragment leaves the
		// foreground.
		hideProgress()
	}

	override
	/**
	 * In selection mode a visible snackbar is dismissed so it does not sit over the selection.
	 * Outside selection mode the token state is checked again, which may bring a snackbar back and
	 * also re-evaluates the footer.
	 */
	fun handleUpNavigation() {
		if (isSelecting) {
			showUpArrow()
			currentSnack?.takeIf { it.isShown }?.dismiss()
		} else {
			disableLeftButton()
			handleTokenState()
		}
	}

	override
	fun preload() {
		// Tied to the view lifecycle; the footer and the grid are emptied before the first page
		// is asked for, so a page that comes back at once is not cleared after it is shown.
		viewLifecycleOwner.lifecycleScope.launch {
			footer.submitList(emptyList())
			gridAdapter.removeAll()
		}
	}

	override
	fun onGridItemClickedInternal(schedule: Schedule) {
		startActivityForResult(
			AgnosticScheduleDetailActivity.newIntent(activity, schedule),
			GridImpl.REQUEST_SCHEDULE_DETAIL
		)
	}

	override
	/**
	 * Only missing posts and reels get a delete callback. After a confirmed delete, the post
	 * leaves the adapter, the dialog closes with state loss allowed, and a broadcast limited to
	 * this app's package carries the deleted count.
	 */
	fun onInstagramItemClickedInternal(schedule: Schedule) {
		val media = IgMedia.fromSchedule(schedule)
		val dialogFragment = InstagramMediaDetailDialogFragment.newInstance(
			media,
			false,
			null,
			schedule.isMissing || schedule.isReel
		)
		if (schedule.isMissing || schedule.isReel) {
			dialogFragment.setOnDeleteCallback {
				confirmDeleteItems(listOf(schedule)) { deleteCount ->
					gridAdapter.deleteSchedule(schedule)
					dialogFragment.dismissAllowingStateLoss()
					val iUpdateGrid = Intent("schedule_deleted").apply {
						putExtra("deleted_schedule_count", deleteCount)
						`package` = context?.packageName
					}
					activity?.sendBroadcast(iUpdateGrid)
				}
			}
		}
		activity?.supportFragmentManager?.let { supportFragmentManager ->
			dialogFragment.show(supportFragmentManager, "igMediaDialog")
		}
	}

	override
	fun loadItems() {
		// Page 1 query for the selected tab. Status is the tab index as a string, and "ig" falls
		// back to an empty string when the user has no id.
		val options = hashMapOf(
			"limit" to loadLimit.toString(),
			"order" to "sortOrder",
			"direction" to "asc",
			"page" to "1",
			"fields" to "id,sortOrder,tag,status,mediumUrl,originalUrl,videoUrl,contentType,title,isMulti,scheduleDate,likes,comments,igCaption,post,assets,reels",
			"ig" to (AccountManager.getInstance().instagramUser.id ?: ""), // Always set
			"status" to selectedTab.toString()
		)

		// Cancels earlier page and preview requests, so a slow older response cannot be added
		// after this fresh first page.
		autoDispose.clear()
		RestManager.api()
			.getScheduleList(options)
			.map { it: ScheduleSet -> Tuple2(it.page, it.items) }
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				{ (page, items) ->
					val showHint = items.all { it.isInstagram == true }
					// all() is true on an empty list, so a tab with no posts shows the add-now
					// hint, as does a page made only of Instagram items.
					handleLoad(showHint, items)
					(binding as FragmentPlanoGridBinding).swipeRefreshLayout.isRefreshing = false

					// Records the next page number that loadMoreItems will ask for.
					handlePageChange(page)
					// clear the reload flag
					Handler().postDelayed({ Constants.doReload = false }, 2000)

					// Set only after page 1 arrives; loadMoreItems ignores its results until then.
					hasLoadedFirstPage = true
					showTooltips(items)
					onItemsLoaded()
				},
				{
					// Both error paths act only while the fragment is added, and they end the
					// loading state before showing the dialog.
					ErrorHandler.getInstance().handleError(
						it,
						object : ErrorHandler.ErrorHandlerListener {

							override
							fun onDidNotHandle(err: Throwable?) {
								if (isAdded) {
									onItemsLoaded()
									showErrorDialog(R.string.grid_error_loading, null)
								}
							}

							override
							fun showIsDownMessage(title: String, message: String?) {
								if (isAdded) {
									onItemsLoaded()
									showErrorDialog(title, message ?: "", null)
								}
							}
						}
					)
				}
			)
			.addTo(autoDispose)
	}

	override
	fun onItemsLoaded() {
		super.onItemsLoaded()
		handleTokenState()
	}

	override
	fun handlePageChange(page: Int) {
		// The server's page is turned into the next page to request; for example, page 1 stores
		// "2".
		loadedPage = (page + 1).toString()
	}

	override
	fun loadMoreItems() {
		val options = hashMapOf(
			"limit" to loadLimit.toString(),
			"order" to "sortOrder",
			"direction" to "asc",
			"page" to loadedPage,
			"fields" to "id,sortOrder,tag,status,mediumUrl,originalUrl,videoUrl,contentType,title,isMulti,scheduleDate,likes,comments,igCaption,post,assets,reels",
			"status" to selectedTab.toString()
		)
		// Unlike loadItems, the account filter is added only for a valid Instagram user.
		if (AccountManager.getInstance().instagramUser.isValidUser()) {
			options["ig"] = AccountManager.getInstance().instagramUser.id ?: ""
		}

		// Added to autoDispose, so a later loadItems cancels a next-page request that is still
		// running.
		RestManager.api()
			.getScheduleList(options)
			.map { it: ScheduleSet -> Tuple2(it.page, it.items) }
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				{ (page, items) ->
					if (hasLoadedFirstPage) {
						// Appends without the hint or refresh handling that page 1 gets, then
						// moves the page pointer forward.
						handleLoad(items)
						handlePageChange(page)
					}
				},
				{
					ErrorHandler.getInstance()
						.handleError(
							it,
							object : ErrorHandler.ErrorHandlerListener {

								override
								fun onDidNotHandle(err: Throwable?) {
									if (isAdded) {
										hideProgress()
										showErrorDialog(R.string.grid_error_loading, null)
									}
								}

								override
								fun showIsDownMessage(title: String, message: String?) {
									if (isAdded) {
										hideProgress()
										showErrorDialog(title, message ?: "", null)
									}
								}
							}
						)
				}
			)
			.addTo(autoDispose)
	}

	override
	fun deleteSelectedItems() {
		// Deleting goes through the same confirmation as single posts; the adapter drops the
		// selection only after the view model's delete calls back.
		val items = gridAdapter.selectedSchedules
		confirmDeleteItems(items) { deleteCount: Int ->
			gridAdapter.deleteSelectedSchedules()
			val iUpdateGrid = Intent("schedule_deleted").apply {
				putExtra("deleted_schedule_count", deleteCount)
				`package` = context?.packageName
			}
			activity?.sendBroadcast(iUpdateGrid)
		}
	}

	/**
	 * Moving needs a non-empty selection with no scheduled, missing or reel posts. Swapping needs
	 * exactly two posts. Merging needs two or more posts that can move, with 2 to 10 assets in
	 * total. For example, assets of 3 and 4 give 7 and allow merging, while 9 and 3 give 12 and do
	 * not. Selections below 2 or above 10 also send a merge hint.
	 */
	private fun handleAdapterDelete() {
		val selectedSchedules = gridAdapter.selectedSchedules
		// only unscheduled, non-missing, non-reel posts can be moved
		val canMove = selectedSchedules.none { it.isScheduled == true || it.isMissing == true } &&
			selectedSchedules.isNotEmpty() &&
			selectedSchedules.none { it.isReel }
		val canSwap = selectedSchedules.size == 2
		val canDelete = selectedSchedules.isNotEmpty()
		val assetCount = selectedSchedules.sumOf { it.assets.size }
		val canMerge = selectedSchedules.size >= 2 && assetCount >= 2 && assetCount <= 10 && canMove
		if (selectedSchedules.size < 2) {
			viewModel.process(InteractionEvent.MergeHint(R.string.merge_hint_single_selection))
		} else if (selectedSchedules.size > 10) {
			viewModel.process(InteractionEvent.MergeHint(R.string.merge_hint_max_selection))
		}
		viewModel.process(InteractionEvent.EnableMove(canMove))
		viewModel.process(InteractionEvent.EnableSwap(canSwap))
		viewModel.process(InteractionEvent.EnableDelete(canDelete))
		viewModel.process(InteractionEvent.EnableMerge(canMerge))
	}

	/**
	 * loadAvatar gets three callbacks: one that receives account and token and shows the
	 * broken-token snackbar, a second that only updates the footer, and a third that shows the
	 * link-dummy-account snackbar. Every path ends by re-evaluating the footer.
	 */
	private fun handleTokenState() {
		loadAvatar(
			{ account, token ->
				showBrokenTokenSnackBar(account, token)
				handleIgReelFooter()
			},
			::handleIgReelFooter,
		) {
			showLinkDummyAccountSnackBar()
			handleIgReelFooter()
		}
	}

	private fun handleIgReelFooter() {
		// The footer is hidden while a snackbar is showing, on tab 0 or during selection.
		// Otherwise it holds the single footer item.
		when {
			currentSnack?.takeIf { it.isShown } != null -> footer.submitList(emptyList())
			selectedTab == 0 -> footer.submitList(emptyList())
			isSelecting -> footer.submitList(emptyList())
			else -> footer.submitList(listOf(footerItem))
		}
	}

	/**
	 * An empty list shows no dialog and just leaves select mode. On confirm, the delete is sent
	 * only when the network is available, and after receives the number of items that were asked
	 * for.
	 */
	private fun confirmDeleteItems(items: List<Schedule>, after: ((Int) -> Unit)? = null) {
		val itemsSize = items.size
		if (itemsSize > 0) {
			val message = resources.getQuantityString(R.plurals.grid_delete_schedules_confirmation, itemsSize, itemsSize)
			showMessageDialog(
				message,
				R.string.delete,
				{ _, _ ->
					if (AppUtils.isNetworkAvailable(activity)) viewModel.delete(items) { after?.invoke(items.size) }
					else showSnackbar(R.string.check_internet, Snackbar.LENGTH_SHORT)
				},
				R.string.cancel,
				{ dialog, _ -> dialog.dismiss() }
			)
		} else {
			toggleSelectMode(false)
		}
	}

	override
	fun launchDraft() {
		// An empty selection ends select mode instead of opening the draft screen.
		val items = gridAdapter.selectedSchedules as ArrayList<Schedule>
		if (items.size == 0) toggleSelectMode(false)
		else launchDraftSelection(items)
	}

	override
	fun cleanup() {
		// Releases the drag-and-drop wrapper around the grid adapter.
		WrapperAdapterUtils.releaseAll(wrappedAdapter)
	}

	override
	fun inflateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
		menu.clear()
		menuInflater.inflate(R.menu.menu_grid, menu)
	}

	override
	fun prepareOptionsMenu(menu: Menu) {
		// Select is offered only outside selection mode and when editing is allowed. Drafts are
		// hidden during selection.
		menu.findItem(R.id.item_select).isVisible = !isSelecting && canEdit
		menu.findItem(R.id.item_drafts).isVisible = !isSelecting
	}

	/**
	 * Hides progress, sets the add-now hint's visibility inside root.handleLayout, then appends
	 * the items.
	 */
	private fun handleLoad(showHint: Boolean, items: List<Schedule>) {
		hideProgress()
		root.handleLayout {
			try {
				(binding as FragmentPlanoGridBinding).layoutGridAddNow.visibility = if (showHint) View.VISIBLE else View.GONE
			} catch (e: IllegalStateException) {
				(binding as FragmentPlanoGridBinding).layoutGridAddNow.visibility = if (showHint) View.VISIBLE else View.GONE
			}
		}
		handleLoad(items)
	}

	private fun handleLoad(items: List<Schedule>) {
		// Adds the items to those already in the adapter; clearing happens in preload.
		gridAdapter.addItems(items)
	}

	private
	fun merge() {
		// Only the unscheduled posts in the selection are merged, and the current tab reloads
		// after the view model finishes.
		showMessageDialog(
			R.string.grid_merge_message,
			R.string.merge,
			{ _, _ ->
				if (AppUtils.isNetworkAvailable(activity)) viewModel.merge(gridAdapter.selectedSchedules.filter { it.isScheduled.not() }) { reloadCurrentTab() }
				else showSnackbar(R.string.check_internet, Snackbar.LENGTH_SHORT)
			},
			R.string.cancel,
			{ dialog, _ -> dialog.dismiss() }
		)
	}

	private
	fun swap() {
		// Takes the first and last selected posts, so it expects exactly two; swap is enabled only
		// for that count. The two are passed as the list whose sort orders are swapped and sent.
		viewModel.swap(
			gridAdapter.selectedSchedules.first(),
			gridAdapter.selectedSchedules.last(),
			listOf(gridAdapter.selectedSchedules.first(), gridAdapter.selectedSchedules.last()),
			gridAdapter::swap,
			gridAdapter::swap
		)
	}

	/**
	 * Null when there is no drag-and-drop manager; the adapter returned by getAdapter comes from
	 * here.
	 */
	private val wrappedAdapter by lazy {
		mRecyclerViewDragDropManager?.createWrappedAdapter(gridAdapter)
	}

	override
	/**
	 * The grid always has three columns, whatever the width.
	 */
	fun getLayoutManager(): RecyclerView.LayoutManager {
		return GridLayoutManager(
			requireContext(),
			3,
		)
	}

	private fun loadStoriesPreview(filter: Int) {
		// Does nothing when server settings turn story previews off.
		if (SharedPreferencesManager.getInstance().serverSettings.isStoryPreviewDisabled) return

		(binding as FragmentPlanoGridBinding).listStoriesPreview.also { recyclerView ->
			storyPreviewAdapter.also {
				it.setFilter(filter)
				it.removeAll()
				// Requests 30 previews with the current date. The adapter is cleared and attached
				// before data arrives, and the request goes into autoDispose, so a reload cancels
				// it. On error the empty message shows whenever the preview container exists.
				ApiRouter.getStoryPreviews(30, "2", Date()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
					.subscribe({ scheduleSet: ScheduleSet ->
						if (isAdded && (binding as FragmentPlanoGridBinding).containerPreview != null) {
							(binding as FragmentPlanoGridBinding).containerPreview.visibility = View.VISIBLE
							it.setData(scheduleSet.items)
							showEmptyStoryMessage(it.isEmpty)
						}
					}) { showEmptyStoryMessage((binding as FragmentPlanoGridBinding).containerPreview != null) }.addTo(autoDispose)
				recyclerView.adapter = it
			}
		}
	}

	/**
	 * Tab 0 maps to 0, tab 1 to 1, and any other tab to 2.
	 */
	private val storiesFilterMode: Int
		get() = when (selectedTab) {
			0 -> 0
			1 -> 1
			else -> 2
		}

	override
	fun toggleSelectionMode(select: Boolean) {
		gridAdapter.toggleSelectMode(select)
		// The footer is checked again because selection mode hides it.
		handleIgReelFooter()
	}

	private fun showEmptyStoryMessage(show: Boolean) {
		context?.let {
			// The start margin is the preview width, plus that width again when the edit bubble is
			// shown, plus the text margin. For example, 80 px and 16 px with the bubble give 176
			// px, and 96 px without it.
			val storyPreviewWidth: Int = it.resources.getDimensionPixelSize(com.talsalio.android.theme.R.dimen.grid_story_preview_width)
			val textMarginStart =
				it.resources.getDimensionPixelSize(com.talsalio.android.theme.R.dimen.grid_story_preview_text_start_margin)
			val storiesEditOffset = serverSettings.showStoriesEditBubble().let { showStoriesEditBubble ->
				if (showStoriesEditBubble) storyPreviewWidth else 0
			}
			(binding as FragmentPlanoGridBinding).textEmptyPreview.also { text ->
				(text.layoutParams as ViewGroup.MarginLayoutParams).also { params ->
					params.marginStart = storyPreviewWidth + storiesEditOffset + textMarginStart
					text.layoutParams = params
				}
				text.visibility = if (show) View.VISIBLE else View.GONE
			}
		}
	}

	override
	fun loadAdditionalContext() {
		loadStoriesPreview(storiesFilterMode)
	}

	private fun launchStoryScheduleDetail(schedule: Schedule) {
		// Records a story view with its properties flag and provided set to true before opening
		// the detail screen.
		StatTracker.track("View | Story", listOf(ViewStory.apply {
			properties = ViewStoryProperties(true)
			provided = true
		}))
		activity?.let {
			it.startActivityForResult(AgnosticScheduleDetailActivity.Factory.newIntent(activity, schedule, true), GridImpl.REQUEST_SCHEDULE_DETAIL)
		}
	}

	private fun launchStoryEditor() {
		// Without edit permission a snackbar is shown. Otherwise the stories editor starts above
		// the home screen, so going back from it lands on home.
		if (AccountManager.getInstance().planogramUser.canEditSchedule()) {
			TaskStackBuilder.create(requireContext())
				.addNextIntent(HomeActivity.newIntent(context))
				.addNextIntent(StoriesActivity.newIntent(context, 0, true))
				.startActivities()
		} else {
			showSnackbar(R.string.home_no_upload_permission, Snackbar.LENGTH_LONG)
		}
	}

	companion object {

		@JvmStatic
		fun newInstance(tabStart: Int? = null) = InstagramGridFragment().apply {
			arguments = bundleOf("extra_tab_start" to (tabStart ?: -1))
		}
	}
}
