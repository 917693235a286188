/*
 * Returns the repository's PostedSchedule list directly. No filtering or sorting is added here, so
 * the order is whatever the repository gives.
 */
package am.planogr.planogram.schedule.quick.usecases

import am.planogr.corelib.model.PostedSchedule
import am.planogr.planogram.architecture.GetUsecase
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository

class GetPostedScheduleUsecase(private val repository: QuickScheduleRepository) : GetUsecase<List<PostedSchedule>>() {
    override fun execute(): List<PostedSchedule> = repository.getPostedSchedule()
}
