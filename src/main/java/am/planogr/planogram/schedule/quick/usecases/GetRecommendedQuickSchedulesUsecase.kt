/*
 * Fetches the recommended quick schedules for a day from the repository.
 */
package am.planogr.planogram.schedule.quick.usecases

import am.planogr.corelib.model.QuickSchedule
import am.planogr.planogram.architecture.ParameterUsecaseWithReturn
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository

import java.util.Date

class GetRecommendedQuickSchedulesUsecase(private val repository: QuickScheduleRepository):
    ParameterUsecaseWithReturn<Date?, List<QuickSchedule>>() {
    /**
     * A null Date is passed through untouched, so getRecommendedQuickSchedule decides how a
     * missing day is handled.
     */
    override fun execute(arg: Date?): List<QuickSchedule> = repository.getRecommendedQuickSchedule(arg)
}
