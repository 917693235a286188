/*
 * Starts a quick-schedule load in the repository for a Date, a Boolean and a QuickScheduleType,
 * and reports a LoadResult through a callback.
 */
package am.planogr.planogram.schedule.quick.usecases

import am.planogr.corelib.model.QuickScheduleType
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.Parameter3UsecaseWithCallback
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository

import java.util.Date

class LoadQuickSchedulesUsecase(private val repository: QuickScheduleRepository) :
    Parameter3UsecaseWithCallback<Date, Boolean, QuickScheduleType, LoadResult>() {
    /**
     * Nothing is returned here, so the outcome arrives only through callback, and the repository
     * controls when that happens.
     */
    override fun execute(arg1: Date, arg2: Boolean, arg3: QuickScheduleType, callback: (LoadResult) -> Unit) {
        repository.loadQuickSchedules(arg1, arg2, arg3, callback)
    }
}
