/*
 * Exposes the repository's isBusiness flag as a Boolean GetUsecase; SetBusinessStatusUsecase is
 * the matching setter, calling setIsBusiness.
 */
package am.planogr.planogram.schedule.quick.usecases

import am.planogr.planogram.architecture.GetUsecase
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository

class GetBusinessStatusUsecase(val repository: QuickScheduleRepository): GetUsecase<Boolean>() {
    override fun execute(): Boolean  = repository.isBusiness()
}
