/*
 * Reads the source URL held by the schedule details repository.
 */
package am.planogr.planogram.schedule.clean.usecases.pinterest.details

import am.planogr.planogram.architecture.GetUsecase
import am.planogr.planogram.schedule.clean.repository.pinterest.details.SchedulePinterestDetailsRepositoryImpl

class GetSchedulePinterestSourceUrlUsecase(private val repository: SchedulePinterestDetailsRepositoryImpl) : GetUsecase<String?>() {
    /**
     * Nothing is kept here, so each call returns what repository.url yields at that moment,
     * possibly null.
     */
    override fun execute(): String? = repository.url
}
