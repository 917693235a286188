/*
 * Reads the title held by the schedule details repository.
 */
package am.planogr.planogram.schedule.clean.usecases.pinterest.details

import am.planogr.planogram.architecture.GetUsecase
import am.planogr.planogram.schedule.clean.repository.pinterest.details.SchedulePinterestDetailsRepositoryImpl

class GetSchedulePinterestTitleUsecase(private val repository: SchedulePinterestDetailsRepositoryImpl) : GetUsecase<String?>() {
    /**
     * Nothing is cached, so each call returns what repository.title yields at that moment,
     * possibly null.
     */
    override fun execute(): String? = repository.title
}
