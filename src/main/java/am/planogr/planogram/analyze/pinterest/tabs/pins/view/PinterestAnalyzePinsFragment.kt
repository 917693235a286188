/*
 * Shows a Pinterest account's top pins in a two-column masonry grid, with a tab bar for the
 * timeframe, a sort bottom sheet and a custom date range picker. User input goes to the view
 * model, which publishes one state object. The observer handles that state in a fixed order:
 * loading, then error, then action request, then result. Sheets open only when an action request
 * arrives, and they are hidden again on pause, stop and destroy. Lazy properties build the
 * repository, view model, dialog and sheets on first use; the sort sheet takes over the activity's
 * shared bottom_sheet layout and replaces its children.
 */
package am.planogr.planogram.analyze.pinterest.tabs.pins.view

import am.planogr.corelib.extensions.now
import am.planogr.corelib.extensions.gone
import am.planogr.corelib.extensions.handleLayout
import am.planogr.corelib.extensions.minusDays
import am.planogr.corelib.extensions.visible
import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.SchedulePinterest
import am.planogr.corelib.operators.Tuple2
import am.planogr.corelib.ui.ListDividerItemDecoration
import am.planogr.planogram.R
import am.planogr.planogram.analyze.AnalyzeFilterSelectionAdapter
import am.planogr.planogram.analyze.AnalyzeTabFragment
import am.planogr.planogram.analyze.pinterest.tabs.pins.repository.PinterestAnalyzePinsRepositoryImpl
import am.planogr.planogram.analyze.pinterest.tabs.pins.usecases.GetPinterestPinsTimeframeUsecase
import am.planogr.planogram.analyze.pinterest.tabs.pins.usecases.GetPinterestSortOptionsUsecase
import am.planogr.planogram.analyze.pinterest.tabs.pins.usecases.GetPinterestSortedByUsecase
import am.planogr.planogram.analyze.pinterest.tabs.pins.usecases.GetPinterestTopPinCountUsecase
import am.planogr.planogram.analyze.pinterest.tabs.pins.usecases.GetPinterestTopPinsUsecase
import am.planogr.planogram.analyze.pinterest.tabs.pins.usecases.LoadPinterestTopPinsUsecase
import am.planogr.planogram.analyze.pinterest.tabs.pins.view.PinterestAnalyzePinsViewState.ActionRequest
import am.planogr.planogram.analyze.pinterest.tabs.pins.view.PinterestAnalyzePinsViewState.Result
import am.planogr.planogram.architecture.BaseViewModelFactory
import am.planogr.planogram.databinding.AnalyzePinsSelectionSheetBinding
import am.planogr.planogram.databinding.FragmentAnalyzePinterestPinsBinding
import am.planogr.planogram.dialog.PinterestPinViewDialog
import am.planogr.planogram.grid.ui.AgnosticGridAdapter
import am.planogr.planogram.grid.ui.PinterestMasonrySpacing
import am.planogr.planogram.listener.OnBackPressedListener
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.utils.ViewUtils
import am.planogr.planogram.utils.extensions.showSafely
import am.planogr.planogram.view.behavior.AnchorPointBottomSheetBehavior
import am.planogr.planogram.view.behavior.AnchorPointState
import am.planogr.planogram.view.behavior.SlideDirection
import am.planogr.planogram.view.bottomsheets.DateRangeBottomSheetSelector
import am.planogr.planogram.view.DateRangeSelectionResult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.android.material.tabs.TabLayout
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.talsalio.android.resize
import com.talsalio.android.toDrawable
import com.talsalio.ui.px

class PinterestAnalyzePinsFragment :
    AnalyzeTabFragment<FragmentAnalyzePinterestPinsBinding>(), OnBackPressedListener {

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentAnalyzePinterestPinsBinding =
        FragmentAnalyzePinterestPinsBinding::inflate

    private val repository by lazy {
        // Bound to whichever account is active on first access; the cast requires that account to
        // be a PinterestAccount, otherwise it throws.
        PinterestAnalyzePinsRepositoryImpl(SocialAccountManager.getActiveAccount()._1 as PinterestAccount)
    }

    /**
     * All six use cases share the single repository; the factory lambda only runs when the
     * provider holds no view model of this class for this fragment.
     */
    override val viewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory {
            PinterestAnalyzePinsViewModel.Factory.create(
                LoadPinterestTopPinsUsecase(repository),
                GetPinterestTopPinsUsecase(repository),
                GetPinterestSortedByUsecase(repository),
                GetPinterestSortOptionsUsecase(repository),
                GetPinterestPinsTimeframeUsecase(repository),
                GetPinterestTopPinCountUsecase(repository)
            )
        }).get(PinterestAnalyzePinsViewModel::class.java)
    }

    private val pinView by lazy {
        // Evaluates to null if the fragment has no context on first access, and the lazy keeps
        // that null, so pin clicks then do nothing.
        context?.let { PinterestPinViewDialog(it) }
    }

    private val adapter by lazy {
        AgnosticGridAdapter().apply {
            // The single dialog is reused for every click; each grid item is cast to
            // SchedulePinterest before being shown.
            setOnGridItemClicked { schedule ->
                pinView?.apply {
                    forPin(schedule as SchedulePinterest)
                    show()
                }
            }
        }
    }

    private val sortSheetBehavior by lazy {
        // Null whenever sortingBottomSheet is null, so every caller goes through a safe call.
        sortingBottomSheet?.let {
            AnchorPointBottomSheetBehavior.from(it).apply {
                addBottomSheetCallback(object : AnchorPointBottomSheetBehavior.BottomSheetCallback() {

                    override fun onStateChanged(bottomSheet: View, newState: AnchorPointState) {
                        if (newState == AnchorPointState.Anchor) {
                            // Layout is requested again each time the sheet settles at the anchor
                            // point.
                            bottomSheet.requestLayout()
                        }
                    }
                    override fun onSlide(bottomSheet: View, slideOffset: Float, slideDirection: SlideDirection) {}
                })
                // The sheet cannot be collapsed, hidden by the user or dragged; it starts
                // ForceHidden and only opens at 46% height through showSortSheet.
                isCollapsible = false
                isHideable = false
                isLocked = true
                anchorPointPercent = 0.46f
                expandSwipeTo = AnchorPointState.Anchor
                state = AnchorPointState.ForceHidden
            }
        }
    }

    private val filterSelectionAdapter by lazy {
        AnalyzeFilterSelectionAdapter().apply {
            // Choosing a row in the sort sheet only forwards the option; the sheet closes when the
            // view model asks for it.
            onFilterSelected = {
                viewModel.sortBy(it)
            }
        }
    }

    private val overlayTint by lazy {
        activity?.findViewById<View>(R.id.overlay_tint)
    }

    private val sortingBottomSheet by lazy {
        // Both the layout and the context must exist, otherwise this stays null for the fragment's
        // lifetime.
        val layout = activity?.findViewById<LinearLayout>(R.id.bottom_sheet)
        val ctx = context
        if (ctx != null && layout != null) {
            layout.handleLayout {
                // Inside the handleLayout callback the sheet's old children are replaced, and its
                // list is stored in data with a divider and the filter adapter.
                AnalyzePinsSelectionSheetBinding.inflate(LayoutInflater.from(requireContext()), layout, false).also { sheetContentsBinding ->
                    layout.removeAllViews()
                    layout.addView(sheetContentsBinding.root)
                    sheetContentsBinding.root.handleLayout {
                        data = sheetContentsBinding.data
                        data?.addItemDecoration(ListDividerItemDecoration(ContextCompat.getDrawable(ctx, R.drawable.divider)))
                        data?.adapter = filterSelectionAdapter
                        sheetContentsBinding.closeSheet.setOnClickListener {
                            viewModel.onCloseSheetRequested()
                        }
                    }
                }
            }
            layout
        } else {
            null
        }
    }

    private val datePickerSheet by lazy {
        // Starts with a 7-day range and caps selections at 90 days; visibility changes are only
        // logged, and a confirmed range is sent to viewModel.update.
        with(DateRangeBottomSheetSelector.newInstance(initialRange = 7, rangeLimit = 90)) {
            visibilityCb = object : DateRangeBottomSheetSelector.OnDatePickerVisibilityListener {
                override fun onVisibilityChanged(visible: Boolean) {
                    LogInstrumentation.d("sheet", visible.toString())
                }
            }
            selectionCb = object : DateRangeBottomSheetSelector.OnDateSelectionListener {
                override fun onDateSelection(result: DateRangeSelectionResult) {
                    viewModel.update(result.start, result.end)
                }
            }
            this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupActions and observe are extensions on the binding, so with(binding) provides their
        // receiver; tabs and listeners are set up before state is observed.
        with(binding) {
            setupActions()
            observe()
        }
    }

    /**
     * The 7, 30 and 90 tabs carry Int tags holding their day counts, and the calendar tab carries
     * a String tag.
     */
    private fun FragmentAnalyzePinterestPinsBinding.setupActions() {
        timeFrames.newTab().apply {
            text = "7 DAYS"
            tag = 7
        }.let {
            timeFrames.addTab(it)
        }
        timeFrames.newTab().apply {
            text = "30 DAYS"
            tag = 30
        }.let {
            timeFrames.addTab(it)
        }
        timeFrames.newTab().apply {
            text = "90 DAYS"
            tag = 90
        }.let {
            timeFrames.addTab(it)
        }
        timeFrames.newTab().apply {
            tag = "calendar"
            // The !! throws if the vector drawable cannot be turned into a bitmap.
            icon = ViewUtils.getBitmapFromVectorDrawable(timeFrames.context, R.drawable.ic_calendar_black_outline)!!.resize(16.px, 16.px).toDrawable(timeFrames.context)
        }.let {
            timeFrames.addTab(it)
        }
        // Returning true consumes every touch on the last touchable view, so the TabLayout never
        // receives those clicks; only ACTION_UP asks for a custom range.
        timeFrames.touchables.last()?.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP) {
                viewModel.onCustomDateRangeRequested()
            }
            true
        }
        timeFrames.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                ViewUtils.unboldTab(binding.timeFrames, tab)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                ViewUtils.boldTab(binding.timeFrames, tab)
                // Tags 7, 30 and 90 are Ints, but the calendar tab's tag is a String, so selecting
                // that tab asks for a custom range instead.
                val days = tab?.tag as? Int ?: run {
                    viewModel.onCustomDateRangeRequested()
                    return
                }
                // Keeps the picker in step with the tab: selecting 30 sets end to now and start to
                // now minus 30 days, so the picker opens on the same range.
                datePickerSheet.apply {
                    val daysDiff = days
                    val end = now
                    updateEndDate(end)
                    updateStartDate(end.minusDays(daysDiff))
                }
                viewModel.updateTimeframe(days)
            }
        })
        // Two vertical columns; the spacing decoration is given the same span count of 2.
        grid.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        grid.addItemDecoration(PinterestMasonrySpacing(13.px, 2))
        grid.adapter = adapter
        sortByValue.setOnClickListener {
            viewModel.onSortRequested()
        }
    }

    private fun FragmentAnalyzePinterestPinsBinding.observe() {
        viewModel.run {
            state.observe(viewLifecycleOwner) { state ->
                state?.run {
                    // Only the first matching branch runs, so a state that is loading and also
                    // carries a result shows just the loading dialog.
                    when {
                        loading -> {
                            showLoadingDialog()
                        }
                        error != null -> {
                            handleError(error)
                        }
                        actionRequest != ActionRequest.None -> {
                            handleRequest(actionRequest)
                        }
                        result != Result.None -> {
                            handleResult(result)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returning true reports that the load was handled here.
     */
    override fun handleContentLoad(): Boolean {
        viewModel.onContentAllowed()
        return true
    }

    override fun onBackPressed(): Boolean {
        // If the sort sheet is open, or its behavior is null (null is not ForceHidden), closing
        // goes through the view model; otherwise the activity finishes. The date picker is not
        // checked, and the event is always reported as consumed.
        if (sortSheetBehavior?.state != AnchorPointState.ForceHidden) viewModel.onCloseSheetRequested() else activity?.finish()
        return true
    }

    override fun onPause() {
        super.onPause()
        // Sheets are hidden in all three lifecycle steps, so none of them stays open while the
        // fragment is not in front.
        hideSheets()
    }

    override fun onStop() {
        super.onStop()
        hideSheets()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideSheets()
    }

    private fun FragmentAnalyzePinterestPinsBinding.handleError(error: Tuple2<out Throwable, Array<Int>>) {
        hideProgress()
        // The throwable may be null, so only a present one is printed; the Int array is what
        // showErrorDialog receives.
        error._1?.printStackTrace()
        showErrorDialog(error._2)
    }

    private fun handleRequest(request: ActionRequest) {
        // InitialLoad starts the first fetch with default arguments; the sheet requests hide
        // progress before opening or closing a sheet.
        when (request) {
            is ActionRequest.InitialLoad -> {
                viewModel.update()
            }
            is ActionRequest.OpenDateSelection -> {
                hideProgress()
                showDateSelectionSheet()
            }
            is ActionRequest.OpenSort -> {
                hideProgress()
                showSortSheet()
            }
            is ActionRequest.CloseSheet -> {
                hideProgress()
                hideSheets()
            }
            else -> Unit
        }
    }

    private fun FragmentAnalyzePinterestPinsBinding.handleResult(result: Result) {
        when (result) {
            is Result.LoadSortOptions -> {
                // Only fills the sort sheet's list; progress and the grid are left unchanged.
                filterSelectionAdapter.submitList(result.options)
            }
            is Result.LoadStats -> {
                hideProgress()
                sortByValue.text = result.sorting
                timeframe.text = result.timeframe
                pinCount.text = result.pinCount.toString()
                adapter.submitList(result.stats)
                // For example, a pinCount of 0 shows the empty view over the grid, and any
                // positive count hides it.
                if (result.pinCount > 0) {
                    empty.gone()
                } else {
                    empty.visible()
                }
            }
            else -> Unit
        }
    }

    private fun hideSheets() {
        // Calling this also creates the date picker on its first call, because datePickerSheet is
        // lazy; it is dismissed only if it is showing.
        overlayTint?.gone()
        sortSheetBehavior?.apply {
            state = AnchorPointState.ForceHidden
        }
        if (datePickerSheet.showing) datePickerSheet.dismiss()
    }

    private fun showSortSheet() {
        // The overlay tint is shown together with the sheet and removed again in hideSheets.
        overlayTint?.visible()
        sortSheetBehavior?.apply {
            state = AnchorPointState.Anchor
        }
    }

    private fun showDateSelectionSheet() {
        // A visible picker is dismissed first, so a second request does not show it twice; if
        // fragmentManager is null, nothing is shown.
        if (datePickerSheet.showing) datePickerSheet.dismiss()
        fragmentManager?.run {
            datePickerSheet.showSafely(this, "date_picker")
        }
    }


    /**
     * Holds the sort sheet's list once sortingBottomSheet has built it; it stays null until then.
     */
    private var data: RecyclerView? = null

    companion object Factory {
        @JvmStatic
        fun newInstance(contentAllowed: Boolean) = PinterestAnalyzePinsFragment().apply {
            arguments = Bundle().apply {
                putBoolean("content_allowed", contentAllowed)
            }
        }
    }
}
