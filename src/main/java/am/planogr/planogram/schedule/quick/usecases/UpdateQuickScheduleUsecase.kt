/*
 * Hands a QuickScheduleTime to the repository's updateQuickSchedule and returns nothing. Unlike
 * DeleteQuickScheduleUsecase, there is no callback, so callers get no result.
 */
package am.planogr.planogram.schedule.quick.usecases

import am.planogr.corelib.model.QuickScheduleTime
import am.planogr.planogram.architecture.SetUsecase
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository

class UpdateQuickScheduleUsecase(private val repository: QuickScheduleRepository): SetUsecase<QuickScheduleTime>() {
    override fun execute(arg: QuickScheduleTime) {
        repository.updateQuickSchedule(arg)
    }
}
