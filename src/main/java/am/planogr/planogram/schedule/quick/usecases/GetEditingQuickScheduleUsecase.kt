/*
 * Returns the QuickSchedule that the repository reports as being modified. Null passes through
 * unchanged, so callers must handle the case where nothing is being edited.
 */
package am.planogr.planogram.schedule.quick.usecases

import am.planogr.corelib.model.QuickSchedule
import am.planogr.planogram.architecture.GetUsecase
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository

class GetEditingQuickScheduleUsecase(private val repository: QuickScheduleRepository): GetUsecase<QuickSchedule?>() {
    override fun execute(): QuickSchedule? = repository.getModifyingQuickSchedule()
}
