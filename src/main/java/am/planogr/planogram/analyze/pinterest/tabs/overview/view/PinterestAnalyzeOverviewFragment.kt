/*
 * Shows six Pinterest overview totals and tooltip popups, driven by one view-state LiveData. When
 * the tab allows content, the view model posts a Load request, and the observer answers by calling
 * update(). The observer then shows a loading dialog, followed by either an error dialog or the
 * totals bound into the layout. Tooltip taps take the same loop: the widget hands its tip to the
 * view model, which emits a ViewTooltip request that the observer shows in one reused dialog.
 */
package am.planogr.planogram.analyze.pinterest.tabs.overview.view

import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.analyze.AnalyzeTabFragment
import am.planogr.planogram.analyze.pinterest.tabs.overview.repository.PinterestAnalyzeOverviewRepositoryImpl
import am.planogr.planogram.analyze.pinterest.tabs.overview.usecases.GetPinterestTotalAudienceUsecase
import am.planogr.planogram.analyze.pinterest.tabs.overview.usecases.GetPinterestTotalClicksUsecase
import am.planogr.planogram.analyze.pinterest.tabs.overview.usecases.GetPinterestTotalEngagementUsecase
import am.planogr.planogram.analyze.pinterest.tabs.overview.usecases.GetPinterestTotalImpressionsUsecase
import am.planogr.planogram.analyze.pinterest.tabs.overview.usecases.GetPinterestTotalPinsUsecase
import am.planogr.planogram.analyze.pinterest.tabs.overview.usecases.GetPinterestTotalSavesUsecase
import am.planogr.planogram.analyze.pinterest.tabs.overview.usecases.LoadAnalyticsOverviewUsecase
import am.planogr.planogram.analyze.pinterest.tabs.overview.view.PinterestAnalyzeOverviewViewState.ActionRequest
import am.planogr.planogram.analyze.pinterest.tabs.overview.view.PinterestAnalyzeOverviewViewState.Result
import am.planogr.planogram.analyze.pinterest.tabs.overview.view.widget.AnalyzeTooltipTextView
import am.planogr.planogram.architecture.BaseViewModelFactory
import am.planogr.planogram.databinding.FragmentAnalyzePinterestOverviewBinding
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.view.TooltipDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

class PinterestAnalyzeOverviewFragment :
    AnalyzeTabFragment<FragmentAnalyzePinterestOverviewBinding>() {

    companion object Factory {
        @JvmStatic
        fun newInstance(contentAllowed: Boolean): PinterestAnalyzeOverviewFragment =
            PinterestAnalyzeOverviewFragment().apply {
                arguments =
                    Bundle().apply {
                        putBoolean("content_allowed", contentAllowed)
                    }
            }
    }

    override fun getBindingInflater(): (
        LayoutInflater, ViewGroup?, Boolean) -> FragmentAnalyzePinterestOverviewBinding =
        FragmentAnalyzePinterestOverviewBinding::inflate

    /**
     * Only direct children of rootConstraint are scanned, so a tooltip view nested inside another
     * layout is not collected. Collected anew on each read, so it must be read while the binding exists.
     */
    private val tipViews: List<AnalyzeTooltipTextView> get() = run {
        arrayListOf<AnalyzeTooltipTextView>().apply {
            for (i in 0 until binding.rootConstraint.childCount)
                binding.rootConstraint.getChildAt(i)?.let {
                    if (it is AnalyzeTooltipTextView)
                        add(it)
                }
        }
    }

    /**
     * If the first read finds no context, the lazy keeps null and the ?.apply in handleRequest
     * skips every tooltip from then on.
     */
    private val tooltipAlert by lazy { context?.let { TooltipDialog(it) } }

    private val repository: PinterestAnalyzeOverviewRepositoryImpl by lazy {
        // Resolved once on first use; a non-Pinterest active account makes the safe cast pass
        // null, and all seven use cases share this one repository.
        PinterestAnalyzeOverviewRepositoryImpl(SocialAccountManager.getActiveAccount()._1 as? PinterestAccount)
    }

    override val viewModel: PinterestAnalyzeOverviewViewModel by lazy {
        // The factory lambda only runs when the fragment's ViewModelStore has no instance yet, so
        // a configuration change keeps the existing view model and its state.
        ViewModelProvider(
            this, BaseViewModelFactory {
                PinterestAnalyzeOverviewViewModel.create(
                    LoadAnalyticsOverviewUsecase(repository),
                    GetPinterestTotalAudienceUsecase(repository),
                    GetPinterestTotalEngagementUsecase(repository),
                    GetPinterestTotalPinsUsecase(repository),
                    GetPinterestTotalClicksUsecase(repository),
                    GetPinterestTotalImpressionsUsecase(repository),
                    GetPinterestTotalSavesUsecase(repository)
                )
            }
        )[PinterestAnalyzeOverviewViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupActions reads the binding, so it needs the view; observing with viewLifecycleOwner
        // removes the observer with the view and re-adds it on the next onViewCreated.
        setupActions()
        observe()
    }

    override fun handleContentLoad(): Boolean {
        // Only queues a Load request; the fetch itself starts when the observer sees that request
        // and calls update().
        viewModel.onContentAllowed()
        return true
    }

    private fun setupActions() {
        tipViews.forEach { tipText ->
            tipText.onTooltipClicked = { tip ->
                viewModel.onTooltipRequested(tip)
            }
        }
    }

    private fun observe() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            state ?: return@observe

            // Branches are checked in order and only the first match runs. For example, a state
            // with loading true and a Load result shows just the loading dialog.
            when {
                state.loading -> {
                    showLoadingDialog()
                }
                state.error != null -> {
                    handleError(state.error)
                }
                state.actionRequest != ActionRequest.None -> {
                    handleRequest(state.actionRequest)
                }
                state.result != Result.None -> {
                    handleResult(state.result)
                }
            }
        }
    }

    private fun handleError(error: Tuple2<Throwable, Array<Int>>) {
        hideProgress()

        // The second part holds string resource ids, which the view model fills with the overview
        // load error message.
        error._1?.printStackTrace()
        showErrorDialog(error._2)
    }

    private fun handleRequest(action: ActionRequest) {
        hideProgress()

        when (action) {
            is ActionRequest.Load -> {
                // update() sets loading to true, so the next emission reaches the loading branch
                // of observe.
                viewModel.update()
            }
            is ActionRequest.ViewTooltip -> {
                tooltipAlert?.apply {
                    tooltip = action.tip
                    // Dismiss and show again so an open dialog is shown afresh with the tip set
                    // just above.
                    if (isShowing)
                        dismiss()
                    show()
                }
            }
            else -> Unit
        }
    }

    private fun handleResult(result: Result) {
        hideProgress()

        when (result) {
            is Result.Load -> {
                // This branch also runs again whenever a later state, such as the cleared tooltip
                // request, leaves the Load result in place.
                binding.totalAudience.setData(result.stats.audience)
                binding.totalEngaged.setData(result.stats.engaged)
                binding.totalPins.setData(result.stats.pins)
                binding.totalClicks.setData(result.stats.clicks)
                binding.totalImpressions.setData(result.stats.impressions)
                binding.totalSaves.setData(result.stats.saves)
            }
            else -> Unit
        }
    }

}
