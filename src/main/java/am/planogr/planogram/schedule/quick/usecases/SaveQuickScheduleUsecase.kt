/*
 * Asks the repository to save its quick schedule and reports a SaveResult through a callback.
 */
package am.planogr.planogram.schedule.quick.usecases

import am.planogr.planogram.architecture.SaveResult
import am.planogr.planogram.architecture.UsecaseWithCallback
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository

class SaveQuickScheduleUsecase(private val repository: QuickScheduleRepository) : UsecaseWithCallback<SaveResult>() {
    /**
     * There is no argument, so what gets saved is the state the repository already holds.
     */
    override fun execute(callback: (SaveResult) -> Unit) {
        repository.saveQuickSchedule(callback)
    }
}
