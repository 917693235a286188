/*
 * Data for setMetrics: Time and Comparison fill both stat fields, AllTime only the second.
 */
package am.planogr.planogram.analyze.pinterest.tabs.boards.view.widget

sealed class MetricStat {
    data class Time(val first: Int, val second: Int) : MetricStat()
    data class Comparison(val first: Int, val second: Int) : MetricStat()
    data class AllTime(val count: Int) : MetricStat()
}
