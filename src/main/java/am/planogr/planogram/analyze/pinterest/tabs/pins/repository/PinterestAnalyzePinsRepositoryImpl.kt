/*
 * Fetches top-pin analytics for one Pinterest account and caches the latest successful result so
 * that synchronous getters can serve it. loadTopPins runs the PinterestManager request on the io
 * scheduler and delivers it on the Android main thread. On success it stores the start, end, sort
 * metric and pins together in one tuple, then invokes the callback. The getters read that tuple
 * and fall back to null dates, IMPRESSION sorting, an empty list and a count of zero until a load
 * succeeds. A failed load keeps the previous tuple and only reports the error.
 */
package am.planogr.planogram.analyze.pinterest.tabs.pins.repository

import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.PinterestAnalyticSource
import am.planogr.corelib.model.PinterestSortMetric
import am.planogr.corelib.model.PinterestTopPin
import am.planogr.corelib.operators.Tuple2
import am.planogr.corelib.operators.Tuple4
import am.planogr.planogram.R
import am.planogr.planogram.analyze.AnalyzeSelectionUiModel
import am.planogr.planogram.analyze.pinterest.tabs.pins.view.label
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.manager.PinterestManager
import java.util.Date
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PinterestAnalyzePinsRepositoryImpl(
    private val account: PinterestAccount
) : PinterestAnalyzePinsRepository {


    /**
     * These metrics are offered as sort options, in this order; the rate and video metrics are
     * left out.
     */
    private val sortableMetrics = listOf(
        PinterestSortMetric.IMPRESSION,
        PinterestSortMetric.ENGAGEMENT,
        PinterestSortMetric.CLOSEUP,
        PinterestSortMetric.CLICKTHROUGH,
        PinterestSortMetric.SAVE
    )

    // Last loaded result: start, end, sort metric and the pins
    private var _pins: Tuple4<Date, Date, PinterestSortMetric, List<PinterestTopPin>>? = null

    override fun loadTopPins(
        start: Date,
        end: Date,
        sorting: PinterestSortMetric,
        source: PinterestAnalyticSource,
        cb: (LoadResult) -> Unit
    ) {
        val task = PinterestManager.getInstance()
            .getTopPinAnalytics(account, start, end, sorting, source)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Overlapping loads each write _pins, so the one that finishes last wins.
        task.subscribe(
            { pins ->
                _pins = Tuple4(start, end, sorting, pins)
                // _pins is written before cb runs, so getters called from the callback already see
                // the new data.
                cb(LoadResult(pins))
            },
            { e -> cb(LoadResult(error = e)) }
        )
    }

    override fun getTimeframe() =
        Tuple2(_pins?._1, _pins?._2)


    override fun getSortOptions() = sortableMetrics.map { metric ->
        AnalyzeSelectionUiModel(
            id = metric.label,
            icon = when (metric) {
                // The when expression must cover every metric, including ones absent from
                // sortableMetrics.
                PinterestSortMetric.ENGAGEMENT -> R.drawable.ic_heart
                PinterestSortMetric.CLICKTHROUGH -> R.drawable.ic_arrow
                PinterestSortMetric.SAVE -> R.drawable.ic_pin
                PinterestSortMetric.CLOSEUP -> R.drawable.ic_search_black_24dp
                PinterestSortMetric.IMPRESSION -> R.drawable.ic_eye
                PinterestSortMetric.VIDEO_AVERAGE_TIME -> R.drawable.video_average_time
                PinterestSortMetric.VIDEO_VIEWS -> R.drawable.video_average_views
                PinterestSortMetric.ENGAGEMENT_RATE -> R.drawable.ic_heart
                PinterestSortMetric.CLICKTHROUGH_RATE -> R.drawable.ic_arrow
                PinterestSortMetric.CLOSEUP_RATE -> R.drawable.ic_search_black_24dp
                PinterestSortMetric.SAVE_RATE -> R.drawable.ic_pin
            },
            name = metric.label,
            selected = metric == getSortBy()
        )
    }


    override fun getSortBy() =
        _pins?._3 ?: PinterestSortMetric.IMPRESSION

    override fun getPinCount() = getTopPins().size

    override fun getTopPins() = _pins?._4 ?: emptyList()


}
