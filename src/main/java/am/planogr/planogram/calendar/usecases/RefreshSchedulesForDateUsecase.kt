/*
 * Refreshes the schedules for a nullable date through the calendar repository, reporting the
 * outcome as a load result through the callback; the date is passed on unchanged.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.ParameterUsecaseWithCallback
import am.planogr.planogram.calendar.repository.CalendarRepository
import java.util.Date

class RefreshSchedulesForDateUsecase(private val repository: CalendarRepository)
    : ParameterUsecaseWithCallback<Date?, LoadResult>() {

    override fun execute(date: Date?, callback: (LoadResult) -> Unit) =
        repository.refreshSchedulesForDate(date, callback)
}
