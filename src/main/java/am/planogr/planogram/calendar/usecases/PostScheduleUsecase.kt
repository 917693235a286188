/*
 * Posts a schedule to the calendar repository as a plain set operation: no callback is taken, so
 * no result is reported to the caller here.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.architecture.SetUsecase
import am.planogr.planogram.calendar.repository.CalendarRepository

class PostScheduleUsecase(private val repository: CalendarRepository)
    : SetUsecase<Schedule>() {

    override fun execute(arg: Schedule) =
        repository.postSchedule(arg)
}
