/*
 * Refreshes the calendar events through the calendar repository; the outcome is reported to the
 * callback as a delete result, the same result type the delete use cases use.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.planogram.architecture.DeleteResult
import am.planogr.planogram.architecture.UsecaseWithCallback
import am.planogr.planogram.calendar.repository.CalendarRepository

class RefreshCalendarEventsUsecase(private val repository: CalendarRepository)
    : UsecaseWithCallback<DeleteResult>() {

    override fun execute(callback: (DeleteResult) -> Unit) =
        repository.refreshEvents(callback)
}
