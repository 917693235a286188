/*
 * Exposes the repository's addQuickSchedule as a SetUsecase taking a Date, so callers add a
 * schedule time and get nothing back.
 */
package am.planogr.planogram.schedule.quick.usecases

import am.planogr.planogram.architecture.SetUsecase
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository

import java.util.Date

class AddQuickScheduleUsecase(private val repository: QuickScheduleRepository): SetUsecase<Date>() {
    override fun execute(arg: Date) {
        repository.addQuickSchedule(arg)
    }
}
