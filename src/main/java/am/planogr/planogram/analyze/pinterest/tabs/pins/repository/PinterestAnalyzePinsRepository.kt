/*
 * Declares how to load a Pinterest account's top pins for a date range and read back the last
 * loaded timeframe, sort metric, pins and pin count.
 */
package am.planogr.planogram.analyze.pinterest.tabs.pins.repository

import am.planogr.corelib.model.PinterestAnalyticSource
import am.planogr.corelib.model.PinterestSortMetric
import am.planogr.corelib.model.PinterestTopPin
import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.analyze.AnalyzeSelectionUiModel
import am.planogr.planogram.architecture.LoadResult
import java.util.Date

interface PinterestAnalyzePinsRepository {
    /**
     * Reports its outcome through cb instead of returning it.
     */
    fun loadTopPins(
        start: Date,
        end: Date,
        sorting: PinterestSortMetric,
        source: PinterestAnalyticSource,
        cb: (LoadResult) -> Unit
    )

    /**
     * Either date can be null, as when nothing has loaded yet.
     */
    fun getTimeframe(): Tuple2<Date?, Date?>

    fun getSortOptions(): List<AnalyzeSelectionUiModel>

    fun getSortBy(): PinterestSortMetric

    fun getPinCount(): Int

    fun getTopPins(): List<PinterestTopPin>

}
