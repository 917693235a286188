/*
 * Deletes a schedule by overriding the base class's execute with one call to the calendar
 * repository, which receives both the schedule and the callback for the delete result.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.architecture.DeleteResult
import am.planogr.planogram.architecture.ParameterUsecaseWithCallback
import am.planogr.planogram.calendar.repository.CalendarRepository

class DeleteScheduleUsecase(private val repository: CalendarRepository) : ParameterUsecaseWithCallback<Schedule, DeleteResult>() {
    override fun execute(schedule: Schedule, callback: (DeleteResult) -> Unit) =
        repository.deleteSchedule(schedule, callback)
}
