/*
 * Holds the overview tab's whole UI state in one LiveData and changes it only by copying the
 * current value with a few fields replaced. onContentAllowed queues a Load request. update runs
 * the load use case and, on success, gathers the six totals into one result, while
 * onTooltipRequested emits a one-shot tooltip request. Every write uses LiveData.setValue, so
 * these methods and the load callback must run on the main thread.
 */
package am.planogr.planogram.analyze.pinterest.tabs.overview.view

import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.R
import am.planogr.planogram.analyze.AnalyzeTabContentAllowed
import am.planogr.planogram.analyze.pinterest.tabs.overview.usecases.GetPinterestTotalAudienceUsecase
import am.planogr.planogram.analyze.pinterest.tabs.overview.usecases.GetPinterestTotalClicksUsecase
import am.planogr.planogram.analyze.pinterest.tabs.overview.usecases.GetPinterestTotalEngagementUsecase
import am.planogr.planogram.analyze.pinterest.tabs.overview.usecases.GetPinterestTotalImpressionsUsecase
import am.planogr.planogram.analyze.pinterest.tabs.overview.usecases.GetPinterestTotalPinsUsecase
import am.planogr.planogram.analyze.pinterest.tabs.overview.usecases.GetPinterestTotalSavesUsecase
import am.planogr.planogram.analyze.pinterest.tabs.overview.usecases.LoadAnalyticsOverviewUsecase
import am.planogr.planogram.analyze.pinterest.tabs.overview.view.PinterestAnalyzeOverviewViewState.ActionRequest
import am.planogr.planogram.analyze.pinterest.tabs.overview.view.PinterestAnalyzeOverviewViewState.Result
import am.planogr.planogram.analyze.pinterest.tabs.overview.view.widget.Tooltip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The constructor is private, so instances come only from create.
 */
class PinterestAnalyzeOverviewViewModel private constructor(
    private val loadOverviewUseCase: LoadAnalyticsOverviewUsecase,
    private val getTotalAudienceUseCase: GetPinterestTotalAudienceUsecase,
    private val getTotalEngagementUseCase: GetPinterestTotalEngagementUsecase,
    private val getTotalPinUseCase: GetPinterestTotalPinsUsecase,
    private val getTotalClicksUseCase: GetPinterestTotalClicksUsecase,
    private val getTotalImpressionsUseCase: GetPinterestTotalImpressionsUsecase,
    private val getTotalSavesUseCase: GetPinterestTotalSavesUsecase
) : ViewModel(), AnalyzeTabContentAllowed {

    companion object Factory {
        fun create(
            loadOverviewUseCase: LoadAnalyticsOverviewUsecase,
            getTotalAudienceUseCase: GetPinterestTotalAudienceUsecase,
            getTotalEngagementUseCase: GetPinterestTotalEngagementUsecase,
            getTotalPinUseCase: GetPinterestTotalPinsUsecase,
            getTotalClicksUseCase: GetPinterestTotalClicksUsecase,
            getTotalImpressionsUseCase: GetPinterestTotalImpressionsUsecase,
            getTotalSavesUseCase: GetPinterestTotalSavesUsecase
        ): PinterestAnalyzeOverviewViewModel =
            PinterestAnalyzeOverviewViewModel(
                loadOverviewUseCase,
                getTotalAudienceUseCase,
                getTotalEngagementUseCase,
                getTotalPinUseCase,
                getTotalClicksUseCase,
                getTotalImpressionsUseCase,
                getTotalSavesUseCase
            )
    }

    private val _state = MutableLiveData<PinterestAnalyzeOverviewViewState>().apply {
        // Starts idle with no request and no result; error is not passed, so it takes the state
        // class's default.
        value = PinterestAnalyzeOverviewViewState(false, ActionRequest.None, Result.None)
    }
    val state: LiveData<PinterestAnalyzeOverviewViewState>
        get() = _state

    override fun onContentAllowed() {
        // Result and error are cleared so the observer's when reaches the request branch; a
        // leftover error would otherwise win and hide the Load request.
        _state.value = _state.value?.copy(
            loading = false,
            actionRequest = ActionRequest.Load,
            result = Result.None,
            error = null
        )
    }

    fun update() {
        // Marked loading before the call so the loading dialog shows while the use case runs; both
        // callback branches set it back to false.
        _state.value = _state.value?.copy(loading = true)

        loadOverviewUseCase.execute {
            _state.value =
                if (it.error != null)
                    // Result is left untouched, but while error is set the observer's error branch
                    // comes before it.
                    _state.value?.copy(
                        loading = false,
                        actionRequest = ActionRequest.None,
                        error = Tuple2(
                            it.error,
                            arrayOf(R.string.pinterest_analytics_overview_load_error)
                        )
                    )
                else
                    _state.value?.copy(
                        loading = false,
                        actionRequest = ActionRequest.None,
                        result = Result.Load(
                            OverviewAnalytics(
                                audience = getTotalAudienceUseCase.execute(),
                                engaged = getTotalEngagementUseCase.execute(),
                                pins = getTotalPinUseCase.execute(),
                                clicks = getTotalClicksUseCase.execute(),
                                impressions = getTotalImpressionsUseCase.execute(),
                                saves = getTotalSavesUseCase.execute()
                            )
                        )
                    )
        }
    }

    fun onTooltipRequested(tip: Tooltip) {
        // Error is cleared so it cannot hide the tooltip; loading is kept, so during a load the
        // loading branch wins and the tip is not shown.
        _state.value = _state.value?.copy(
            actionRequest = ActionRequest.ViewTooltip(tip),
            error = null
        )

        // Clear the request right away so it is handled only once
        _state.value = _state.value?.copy(
            actionRequest = ActionRequest.None
        )
    }
}
