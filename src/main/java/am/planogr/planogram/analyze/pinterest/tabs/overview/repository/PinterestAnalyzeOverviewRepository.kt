/*
 * Declares read access to six Pinterest overview counts, plus an asynchronous load that reports
 * its outcome through a callback.
 */
package am.planogr.planogram.analyze.pinterest.tabs.overview.repository

import am.planogr.planogram.architecture.LoadResult

interface PinterestAnalyzeOverviewRepository {

    fun getTotalAudience(): Int
    fun getEngagedUsers(): Int
    fun getTotalPins(): Int

    fun getTotalClicks(): Int
    fun getTotalImpressions(): Int
    fun getTotalSaves(): Int

    fun load(cb: (LoadResult) -> Unit)
}
