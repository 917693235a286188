/*
 * Sets the repository's selected quick schedule time through selectQuickScheduleTime.
 */
package am.planogr.planogram.schedule.quick.usecases

import am.planogr.corelib.model.QuickScheduleTime
import am.planogr.planogram.architecture.SetUsecase
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository

class SetSelectedQuickScheduleUsecase(private val repository: QuickScheduleRepository): SetUsecase<QuickScheduleTime?>() {
    /**
     * A null argument is forwarded unchanged, so selectQuickScheduleTime decides what clearing
     * means.
     */
    override fun execute(arg: QuickScheduleTime?) {
        repository.selectQuickScheduleTime(arg)
    }
}
