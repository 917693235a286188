/*
 * Asks the repository to enable recommendations and reload, with the result reported as a
 * LoadResult.
 */
package am.planogr.planogram.schedule.quick.usecases

import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.UsecaseWithCallback
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository

class SetRecommendationsEnabledAndReloadUsecase(private val repository: QuickScheduleRepository): UsecaseWithCallback<LoadResult>() {
    /**
     * There is no Boolean argument, so this path can only enable recommendations. The callback's
     * timing belongs to the repository.
     */
    override fun execute(callback: (LoadResult) -> Unit) {
        repository.enableRecommendationsAndReload(callback)
    }
}
