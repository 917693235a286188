/*
 * Loads audience insights by handing the period and callback straight to the repository, which
 * reports the LoadResult through that callback.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.usecases

import am.planogr.planogram.analyze.instagram.tabs.audience.repository.InstagramAnalyzeAudienceRepository
import am.planogr.planogram.analyze.models.Period
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.ParameterUsecaseWithCallback

class LoadAudienceInsightsUsecase(private val repository: InstagramAnalyzeAudienceRepository) :
        ParameterUsecaseWithCallback<Period, LoadResult>() {

    /**
     * Nothing is returned here; the result arrives only through the callback.
     */
    override fun execute(param: Period, callback: (LoadResult) -> Unit) {
        repository.loadInsights(param, callback)
    }

}
