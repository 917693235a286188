/*
 * Sends a schedule to the grid through the calendar repository, passing the schedule and the
 * callback that receives the save result; unlike posting a schedule, this path reports an outcome.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.architecture.ParameterUsecaseWithCallback
import am.planogr.planogram.architecture.SaveResult
import am.planogr.planogram.calendar.repository.CalendarRepository

class SendScheduleToGridUsecase(private val repository: CalendarRepository)
    : ParameterUsecaseWithCallback<Schedule, SaveResult>() {

    override fun execute(schedule: Schedule, callback: (SaveResult) -> Unit) =
        repository.sendScheduleToGrid(schedule, callback)
}
