/*
 * Fetches the user's own quick schedules for a day from the repository as a list.
 */
package am.planogr.planogram.schedule.quick.usecases

import am.planogr.corelib.model.QuickSchedule
import am.planogr.planogram.architecture.ParameterUsecaseWithReturn
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository

import java.util.Date

class GetUserQuickSchedulesUsecase(private val repository: QuickScheduleRepository) :
    ParameterUsecaseWithReturn<Date?, List<QuickSchedule>>() {
    /**
     * A null Date is forwarded as is, leaving getUserQuickSchedule to decide what list a missing
     * day yields.
     */
    override fun execute(arg: Date?): List<QuickSchedule> = repository.getUserQuickSchedule(arg)
}
