/*
 * Returns the detailed events for a date as a list, straight from the calendar repository; a null
 * date is passed on as is, and the repository decides its meaning.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.planogram.architecture.ParameterUsecaseWithReturn
import am.planogr.planogram.calendar.models.DetailedEvent
import am.planogr.planogram.calendar.repository.CalendarRepository
import java.util.Date

class GetEventsForDateUsecase(private val repository: CalendarRepository)
    : ParameterUsecaseWithReturn<Date?, List<DetailedEvent>>() {

    override fun execute(date: Date?) =
        repository.getEventsForDate(date)
}
