/*
 * Stores a QuickScheduleType through the repository's setQuickScheduleType. The usecase only
 * writes the type and does not start a load.
 */
package am.planogr.planogram.schedule.quick.usecases

import am.planogr.corelib.model.QuickScheduleType
import am.planogr.planogram.architecture.SetUsecase
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository

class SetQuickScheduleTypeUsecase(private val repository: QuickScheduleRepository) : SetUsecase<QuickScheduleType>() {
    override fun execute(arg: QuickScheduleType) {
        repository.setQuickScheduleType(arg)
    }
}
