/*
 * Hands a QuickScheduleTime to the repository's setQuickScheduleModificationInFlight.
 * GetEditingQuickScheduleUsecase reads getModifyingQuickSchedule, which returns a QuickSchedule
 * rather than this time.
 */
package am.planogr.planogram.schedule.quick.usecases

import am.planogr.corelib.model.QuickScheduleTime
import am.planogr.planogram.architecture.SetUsecase
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository

class SetEditingQuickScheduleUsecase(private val repository: QuickScheduleRepository): SetUsecase<QuickScheduleTime>() {
    override fun execute(arg: QuickScheduleTime) {
        repository.setQuickScheduleModificationInFlight(arg)
    }
}
