/*
 * Returns the repository's selected quick schedule, which may be null.
 * SetSelectedQuickScheduleUsecase takes a nullable QuickScheduleTime and calls
 * selectQuickScheduleTime.
 */
package am.planogr.planogram.schedule.quick.usecases

import am.planogr.corelib.model.QuickSchedule
import am.planogr.planogram.architecture.GetUsecase
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository

class GetSelectedQuickScheduleUsecase(private val repository: QuickScheduleRepository): GetUsecase<QuickSchedule?>() {
    override fun execute(): QuickSchedule? = repository.getSelectedQuickSchedule()
}
