/*
 * Reads the current error text from the schedule details repository.
 */
package am.planogr.planogram.schedule.clean.usecases.pinterest.details

import am.planogr.planogram.architecture.GetUsecase
import am.planogr.planogram.schedule.clean.repository.pinterest.details.SchedulePinterestDetailsRepositoryImpl

class GetSchedulePinterestErrorUsecase(private val repository: SchedulePinterestDetailsRepositoryImpl) : GetUsecase<String?>() {
    /**
     * The value is read fresh on each call and may be null.
     */
    override fun execute(): String? = repository.error
}
