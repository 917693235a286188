/*
 * Starts loading the events for a nullable date through the calendar repository, which reports the
 * outcome as a load result through the callback; the get-events use cases return the event lists
 * themselves.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.ParameterUsecaseWithCallback
import am.planogr.planogram.calendar.repository.CalendarRepository
import java.util.Date

class LoadEventsForDateUsecase(private val repository: CalendarRepository)
    : ParameterUsecaseWithCallback<Date?, LoadResult>() {

    override fun execute(date: Date?, callback: (LoadResult) -> Unit) =
        repository.loadEventsForDate(date, callback)
}
