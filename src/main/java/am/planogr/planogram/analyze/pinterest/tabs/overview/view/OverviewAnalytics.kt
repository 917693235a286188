/*
 * Holds the six overview counts together as one immutable value.
 */
package am.planogr.planogram.analyze.pinterest.tabs.overview.view

data class OverviewAnalytics(
        val audience: Int,
        val engaged: Int,
        val pins: Int,
        val clicks: Int,
        val impressions: Int,
        val saves: Int
)
