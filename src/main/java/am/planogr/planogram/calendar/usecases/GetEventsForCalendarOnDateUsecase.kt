/*
 * Returns the events for one calendar date as a list, read synchronously from the calendar
 * repository; the date may be null and is passed through unchanged.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.planogram.architecture.ParameterUsecaseWithReturn
import am.planogr.planogram.calendar.models.Event
import am.planogr.planogram.calendar.repository.CalendarRepository
import java.util.Date

class GetEventsForCalendarOnDateUsecase(private val repository: CalendarRepository)
    : ParameterUsecaseWithReturn<Date?, List<Event>>() {

    override fun execute(date: Date?) =
        repository.getEventsForCalendarOnDate(date)
}
