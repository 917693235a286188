/*
 * Contract for loading audience insights for a period, reporting the outcome through a callback.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.repository

import am.planogr.planogram.analyze.models.Period
import am.planogr.planogram.architecture.LoadResult

interface InstagramAnalyzeAudienceRepository {

    fun loadInsights(period: Period, callback: (LoadResult) -> Unit)
}
