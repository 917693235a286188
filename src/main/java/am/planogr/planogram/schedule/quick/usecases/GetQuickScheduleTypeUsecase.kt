/*
 * Reads the current QuickScheduleType from the repository. SetQuickScheduleTypeUsecase passes a
 * type to setQuickScheduleType, and LoadQuickSchedulesUsecase takes one as its third argument.
 */
package am.planogr.planogram.schedule.quick.usecases

import am.planogr.corelib.model.QuickScheduleType
import am.planogr.planogram.architecture.GetUsecase
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository

class GetQuickScheduleTypeUsecase(private val repository: QuickScheduleRepository): GetUsecase<QuickScheduleType>() {
    override fun execute(): QuickScheduleType = repository.getQuickScheduleType()
}
