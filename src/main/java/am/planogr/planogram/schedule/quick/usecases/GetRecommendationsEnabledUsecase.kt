/*
 * Returns the repository's isRecommendationsEnabled result. The sibling usecases call
 * enableRecommendedTimes and enableRecommendationsAndReload.
 */
package am.planogr.planogram.schedule.quick.usecases

import am.planogr.planogram.architecture.GetUsecase
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository

class GetRecommendationsEnabledUsecase(private val repository: QuickScheduleRepository): GetUsecase<Boolean>() {
    override fun execute(): Boolean = repository.isRecommendationsEnabled()
}
