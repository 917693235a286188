/*
 * Passes a Boolean to the repository's enableRecommendedTimes. Unlike the AndReload variant, it
 * takes an argument and has no callback.
 */
package am.planogr.planogram.schedule.quick.usecases

import am.planogr.planogram.architecture.SetUsecase
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository

class SetRecommendationsEnabledUsecase(private val repository: QuickScheduleRepository): SetUsecase<Boolean>() {
    override fun execute(arg: Boolean) {
        repository.enableRecommendedTimes(arg)
    }
}
