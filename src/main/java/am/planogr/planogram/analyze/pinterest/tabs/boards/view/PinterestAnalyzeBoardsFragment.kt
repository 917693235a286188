/*
 * Shows analytics for one Pinterest board, using a view model whose use cases all share one
 * repository built from the active account. A single state stream drives the screen: each emission
 * is sent to loading, error, action request or result handling, in that order of priority. Picking
 * a board happens in a bottom sheet that belongs to the host activity. This fragment fills that
 * sheet with its own layout, keeps it force-hidden until asked, and opens it at a 46% anchor. At
 * view creation, 1px dividers are added in code around the rows of two constraint groups.
 */
package am.planogr.planogram.analyze.pinterest.tabs.boards.view

import am.planogr.corelib.extensions.ViewExtensions
import am.planogr.corelib.extensions.gone
import am.planogr.corelib.extensions.handleLayout
import am.planogr.corelib.extensions.visible
import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.operators.Tuple2
import am.planogr.corelib.ui.ListDividerItemDecoration
import am.planogr.planogram.R
import am.planogr.planogram.analyze.AnalyzeFilterSelectionAdapter
import am.planogr.planogram.analyze.AnalyzeTabFragment
import am.planogr.planogram.analyze.pinterest.tabs.boards.repository.PinterestAnalyzeBoardsRepositoryImpl
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.GetPinterestBoardCountUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.GetPinterestBoardFollowersUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.GetPinterestBoardLastSevenDayClicksUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.GetPinterestBoardLastSevenDayCloseupUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.GetPinterestBoardLastSevenDayImpressionsUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.GetPinterestBoardLastSevenDaySavesUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.GetPinterestBoardLastThirtyDayClicksUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.GetPinterestBoardLastThirtyDayCloseupUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.GetPinterestBoardLastThirtyDayImpressionsUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.GetPinterestBoardLastThirtyDaySavesUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.GetPinterestBoardPinsUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.LoadPinterestBoardAnalyticsUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.usecases.LoadPinterestBoardsUsecase
import am.planogr.planogram.analyze.pinterest.tabs.boards.view.PinterestAnalyzeBoardsViewState.ActionRequest
import am.planogr.planogram.analyze.pinterest.tabs.boards.view.PinterestAnalyzeBoardsViewState.Result
import am.planogr.planogram.analyze.pinterest.tabs.boards.view.widget.BoardAnalyzeMetricView
import am.planogr.planogram.architecture.BaseViewModelFactory
import am.planogr.planogram.databinding.AnalyzeBoardSelectionSheetBinding
import am.planogr.planogram.databinding.FragmentAnalyzePinterestBoardsBinding
import am.planogr.planogram.listener.OnBackPressedListener
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.view.TooltipDialog
import am.planogr.planogram.view.behavior.AnchorPointBottomSheetBehavior
import am.planogr.planogram.view.behavior.AnchorPointState
import am.planogr.planogram.view.behavior.SlideDirection
import com.talsalio.ui.px

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

class PinterestAnalyzeBoardsFragment : AnalyzeTabFragment<FragmentAnalyzePinterestBoardsBinding>(), OnBackPressedListener {

    /**
     * The board list inside the selection sheet; it stays null until the bottomSheet lazy has run
     * and its layout callback has assigned it.
     */
    private var data: RecyclerView? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentAnalyzePinterestBoardsBinding = FragmentAnalyzePinterestBoardsBinding::inflate

    /**
     * If the active account is not a PinterestAccount, the safe cast hands null to the repository;
     * every use case below gets this same instance.
     */
    private val repository by lazy {
        PinterestAnalyzeBoardsRepositoryImpl(SocialAccountManager.getActiveAccount()._1 as? PinterestAccount)
    }

    /**
     * The factory lambda only runs when the provider holds no view model for this fragment yet;
     * otherwise the existing one is returned and the use cases are not rebuilt.
     */
    override val viewModel: PinterestAnalyzeBoardsViewModel by lazy {
        ViewModelProvider(
            this, BaseViewModelFactory {
                PinterestAnalyzeBoardsViewModel.create(
                    loadBoardsUseCase = LoadPinterestBoardsUsecase(repository),
                    loadBoardAnalyticsUseCase = LoadPinterestBoardAnalyticsUsecase(repository),
                    getBoardCountUseCase = GetPinterestBoardCountUsecase(repository),
                    getPinsUseCase = GetPinterestBoardPinsUsecase(repository),
                    getFollowersUseCase = GetPinterestBoardFollowersUsecase(repository),
                    getLastSevenImpressionsUseCase = GetPinterestBoardLastSevenDayImpressionsUsecase(repository),
                    getLastThirtyImpressionsUseCase = GetPinterestBoardLastThirtyDayImpressionsUsecase(repository),
                    getLastSevenCloseupsUseCase = GetPinterestBoardLastSevenDayCloseupUsecase(repository),
                    getLastThirtyCloseupsUseCase = GetPinterestBoardLastThirtyDayCloseupUsecase(repository),
                    getLastSevenClicksUseCase = GetPinterestBoardLastSevenDayClicksUsecase(repository),
                    getLastThirtyClicksUseCase = GetPinterestBoardLastThirtyDayClicksUsecase(repository),
                    getLastSevenSavesUseCase = GetPinterestBoardLastSevenDaySavesUsecase(repository),
                    getLastThirtySavesUseCase = GetPinterestBoardLastThirtyDaySavesUsecase(repository),
                    getLastSevenVideoViewsUseCase = GetPinterestBoardLastSevenVideoViewsUseCase(repository),
                    getLastThirtyVideoViewsUseCase = GetPinterestBoardLastThirtyVideoViewsUseCase(repository),
                    getLastSevenVideoAvgTimeUseCase = GetPinterestBoardLastSevenVideoAvgTimeUseCase(repository),
                    getLastThirtyVideoAvgTimeUseCase = GetPinterestBoardLastThirtyVideoAvgTimeUseCase(repository),
                )
            }
        )[PinterestAnalyzeBoardsViewModel::class.java]
    }

    /**
     * Null whenever bottomSheet resolved to null. Because lazy caches that null, show and hide
     * requests then do nothing for the rest of the fragment's life.
     */
    private val behavior by lazy {
        bottomSheet?.let { view ->
            AnchorPointBottomSheetBehavior.from(view).apply {
                addBottomSheetCallback(
                    object : AnchorPointBottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: AnchorPointState) {
                            if (newState == AnchorPointState.Anchor) {
                                // Asks the sheet to lay out again once it comes to rest at the
                                // anchor point.
                                bottomSheet.requestLayout()
                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float, slideDirection: SlideDirection) {

                        }
                    }
                )

                // The sheet can be neither collapsed nor hidden by the user, and an upward swipe
                // stops at the anchor.
                isCollapsible = false
                isHideable = false
                isLocked = false
                anchorPointPercent = 0.46f
                expandSwipeTo = AnchorPointState.Anchor
                // Starting force-hidden keeps the sheet out of view until showSheet runs;
                // onBackPressed reads this state to decide between closing the sheet and finishing
                // the activity.
                state = AnchorPointState.ForceHidden
            }
        }
    }

    private val filterSelectionAdapter by lazy {
        AnalyzeFilterSelectionAdapter().apply {
            // A tapped board goes straight to update(selection), the overload that takes a
            // selection.
            onFilterSelected = { selection -> viewModel.update(selection) }
        }
    }

    /**
     * This is a getter, so the list is rebuilt on each access. It takes only direct children of
     * boardAnalytics, so plain divider views are never included.
     */
    private val metricViews get() = run {
        mutableListOf<BoardAnalyzeMetricView>().also { list ->
            repeat(binding.boardAnalytics.childCount) { index ->
                binding.boardAnalytics.getChildAt(index).let { child ->
                    if (child is BoardAnalyzeMetricView) {
                        list.add(child)
                    }
                }
            }
        }
    }

    private val tooltipAlert by lazy {
        // If there is no context on first access, null is cached for good and tooltip requests are
        // ignored from then on.
        context?.let { TooltipDialog(it) }
    }

    private val overlayTint by lazy {
        activity?.findViewById<View>(R.id.overlay_tint)
    }

    /**
     * Reuses the activity's bottom_sheet container. Null if the activity has no such view or there
     * is no context, and in that case behavior is null too.
     */
    private val bottomSheet by lazy {
        activity?.findViewById<LinearLayout>(R.id.bottom_sheet)?.let { parent ->
            context?.let { ctx ->
                parent.handleLayout {
                    AnalyzeBoardSelectionSheetBinding.inflate(LayoutInflater.from(requireContext()), parent, false).run {
                        // Clears the container first so that it holds only this sheet's layout,
                        // even if it was filled before.
                        parent.removeAllViews()
                        parent.addView(root)
                        root.handleLayout {
                            // Inside run the binding is the receiver, so the bare `data` is the
                            // binding's list; the qualifier is needed to store it in the
                            // fragment's field.
                            this@PinterestAnalyzeBoardsFragment.data = data
                            this@PinterestAnalyzeBoardsFragment.data?.addItemDecoration(ListDividerItemDecoration(ContextCompat.getDrawable(ctx, R.drawable.divider)))
                            this@PinterestAnalyzeBoardsFragment.data?.adapter = filterSelectionAdapter
                            closeSheet.setOnClickListener {
                                viewModel.onCloseSheetRequested()
                            }
                        }
                    }
                }
                // The container is returned at once, before the layout callback has filled it and
                // set `data`.
                parent
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before setupActions. The dividers are plain Views, so the metricViews scan there
        // skips them.
        separateMetrics(binding.boardAnalytics, binding.allTimeMetrics)
        separateMetrics(binding.boardAnalytics, binding.compareMetrics)
        setupActions()
        observe()
    }

    override fun handleContentLoad(): Boolean {
        viewModel.onContentAllowed()
        // Returning true reports the load as handled once the view model has been told that
        // content is allowed.
        return true
    }

    /**
     * Always consumes the back press. With the sheet anchored, the press only asks the view model
     * to close it; the activity finishes only when the sheet is force-hidden.
     */
    override fun onBackPressed(): Boolean {
        if (behavior?.state != AnchorPointState.ForceHidden) {
            viewModel.onCloseSheetRequested()
        } else {
            activity?.finish()
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // The sheet and tint live in the activity, so they are hidden here and again in onStop and
        // onDestroy so they do not stay on screen once this fragment is no longer active.
        hideSheet()
    }

    override fun onStop() {
        super.onStop()
        hideSheet()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideSheet()
    }

    // Adds a divider between each pair of the group's views, plus one above the first and one below the last.
    private fun separateMetrics(root: ConstraintLayout, group: Group) {
        // For ids [a, b, c], lastIndex is 2, so i takes 0 and 1 and adds dividers spanning a–b and
        // b–c; the two calls below add the edge dividers, making 4. An empty group skips the loop,
        // but first() then throws.
        for (i in 0 until group.referencedIds.lastIndex) {
            constrainDivider(root, createDivider(group.context), group.referencedIds[i], group.referencedIds[i + 1])
        }
        // Only top is given, so this divider lines up with the top edge of the first view.
        constrainDivider(root, createDivider(group.context), group.referencedIds.first())
        constrainDivider(root, createDivider(group.context), bottom = group.referencedIds.last())
    }

    private fun constrainDivider(root: ConstraintLayout, divider: View, top: Int? = null, bottom: Int? = null) {
        // Index 0 draws the divider beneath the existing children. The view must be added before
        // clone, or the set would have no entry for its id.
        root.addView(divider, 0)

        ConstraintSet().apply {
            clone(root)
            // A width of 0 means match-constraints, so the divider fills the space between the
            // 16.px start and end margins set below.
            constrainWidth(divider.id, 0)
            constrainHeight(divider.id, 1.px)
            // When both top and bottom are given, the 1px line is centered in the span from the
            // top of one view to the bottom of the other.
            top?.let { connect(divider.id, ConstraintSet.TOP, it, ConstraintSet.TOP) }
            bottom?.let { connect(divider.id, ConstraintSet.BOTTOM, it, ConstraintSet.BOTTOM) }
            connect(divider.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 16.px)
            connect(divider.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 16.px)
        }.applyTo(root)
    }

    private fun createDivider(context: Context): View = View(context).apply {
        // ConstraintSet finds views by id, so each divider needs a unique one.
        id = ViewExtensions.JvmAccess.generateViewIdCompat()
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The wrap-content params here are replaced by the constraints set in constrainDivider.
        background = ColorDrawable(ContextCompat.getColor(context, R.color.filter_border))
    }

    private fun setupActions() {
        // Tooltips from every metric view go through the view model, which sends them back as a
        // ViewTooltip request.
        metricViews.forEach { metric ->
            metric.onTooltipClicked = { message -> viewModel.onTooltipRequested(message) }
        }
        binding.boardDisplayed.setOnClickListener {
            viewModel.onBoardSelectionRequested()
        }
    }

    private fun observe() {
        // Only one branch runs per emission: a state with loading set shows the dialog and ignores
        // any error, request or result it also carries.
        viewModel.state.observe(viewLifecycleOwner) { viewState ->
            viewState?.run {
                if (loading) showLoadingDialog()
                else if (error != null) handleError(error)
                else if (actionRequest != ActionRequest.None) handleRequest(actionRequest)
                else if (result != Result.None) handleResult(result)
            }
        }
    }

    private fun handleError(error: Tuple2<Throwable, Array<Int>>) {
        hideProgress()
        // Only the Throwable is logged; the Int array goes to the error dialog.
        error._1?.printStackTrace()
        showErrorDialog(error._2)
    }

    private fun handleRequest(request: ActionRequest) {
        when (request) {
            is ActionRequest.Load -> viewModel.update()
            is ActionRequest.OpenFilter -> {
                hideProgress()
                showSheet()
            }
            is ActionRequest.CloseFilter -> {
                hideProgress()
                hideSheet()
            }
            is ActionRequest.ViewTooltip -> tooltipAlert?.apply {
                tooltip = request.tip
                // Dismissing first means a new tip replaces a dialog that is already showing
                // instead of stacking on it.
                if (isShowing) dismiss()
                show()
            }
            ActionRequest.None -> {
            }
        }
    }

    private fun hideSheet() {
        overlayTint?.gone()
        // Sets ForceHidden, the same state onBackPressed checks for.
        behavior?.state = AnchorPointState.ForceHidden
    }

    private fun showSheet() {
        overlayTint?.visible()
        // Opens to the 46% anchor point configured in behavior.
        behavior?.state = AnchorPointState.Anchor
    }

    private fun handleResult(result: Result) {
        when (result) {
            is Result.LoadBoard -> {
                hideProgress()
                binding.boardCount.text = result.boardCount.toString()
                // A null board leaves the label empty, since its name becomes null text.
                binding.boardDisplayed.text = result.stats.board?.name
                binding.pinsAllTime.setMetrics(result.stats.pins)
                binding.followersAllTime.setMetrics(result.stats.followers)
                binding.impressions.setMetrics(result.stats.impressions)
                binding.closeups.setMetrics(result.stats.closeups)
                binding.clickthroughs.setMetrics(result.stats.clicks)
                binding.saves.setMetrics(result.stats.saves)
                binding.videoViews.setMetrics(result.stats.videoViews)
                binding.averageWatchTimes.setMetrics(result.stats.videoAvgTime)
            }
            is Result.LoadBoardOptions -> {
                filterSelectionAdapter.submitList(result.boards)
                data?.apply {
                    // The 100 ms delay gives the submitted list time to reach the RecyclerView
                    // before it scrolls back to the top. If `data` is still null, no scroll
                    // happens.
                    postDelayed({
                        smoothScrollToPosition(0)
                    }, 100L)
                }
            }
            Result.None -> {
            }
        }
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(contentAllowed: Boolean): PinterestAnalyzeBoardsFragment =
            PinterestAnalyzeBoardsFragment().apply {
                // The flag is stored in the fragment arguments under the key "content_allowed".
                arguments = bundleOf(
                    Pair("content_allowed", contentAllowed),
                )
            }
    }
}
