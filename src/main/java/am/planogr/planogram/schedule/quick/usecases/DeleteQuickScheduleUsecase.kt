/*
 * Adapts the repository's deletion of one QuickScheduleTime to the parameter-with-callback usecase
 * shape.
 */
package am.planogr.planogram.schedule.quick.usecases

import am.planogr.corelib.model.QuickScheduleTime
import am.planogr.planogram.architecture.DeleteResult
import am.planogr.planogram.architecture.ParameterUsecaseWithCallback
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository

class DeleteQuickScheduleUsecase(private val repository: QuickScheduleRepository): ParameterUsecaseWithCallback<QuickScheduleTime, DeleteResult>() {
    /**
     * The callback goes straight to the repository, so when it fires with the DeleteResult, and on
     * which thread, is up to that repository.
     */
    override fun execute(arg: QuickScheduleTime, callback: (DeleteResult) -> Unit) {
        repository.deleteQuickSchedule(arg, callback)
    }
}
