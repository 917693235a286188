/*
 * Returns the repository's current day as a Date through the GetUsecase shape, with no caching or
 * conversion in between.
 */
package am.planogr.planogram.schedule.quick.usecases

import am.planogr.planogram.architecture.GetUsecase
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository

import java.util.Date

class GetCurrentDayUsecase(private val repository: QuickScheduleRepository): GetUsecase<Date>() {
    override fun execute(): Date = repository.getCurrentDay()
}
