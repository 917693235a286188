/*
 * Loads events for one month through the calendar repository; the two Int arguments are passed in
 * the same order, arg1 then arg2, and the outcome comes back through the load result callback.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.Parameter2UsecaseWithCallback
import am.planogr.planogram.calendar.repository.CalendarRepository

class LoadEventsForMonthUsecase(private val repository: CalendarRepository) : Parameter2UsecaseWithCallback<Int, Int, LoadResult>() {
    override fun execute(arg1: Int, arg2: Int, callback: (LoadResult) -> Unit) =
        repository.loadEventsForMonth(arg1, arg2, callback)
}
