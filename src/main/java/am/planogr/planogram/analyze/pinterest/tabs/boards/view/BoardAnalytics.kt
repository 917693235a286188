/*
 * Groups one board's metrics: pins and followers as all-time figures, five engagement metrics as
 * comparisons, and video average time as a time stat.
 */
package am.planogr.planogram.analyze.pinterest.tabs.boards.view

import am.planogr.corelib.model.PinterestBoard
import am.planogr.planogram.analyze.pinterest.tabs.boards.view.widget.MetricStat

data class BoardAnalytics(
    val board: PinterestBoard?,
    val pins: MetricStat.AllTime,
    val followers: MetricStat.AllTime,
    val impressions: MetricStat.Comparison,
    val closeups: MetricStat.Comparison,
    val clicks: MetricStat.Comparison,
    val saves: MetricStat.Comparison,
    val videoViews: MetricStat.Comparison,
    val videoAvgTime: MetricStat.Time
)
