/*
 * Supplies calendar data for a Pinterest account by fetching its scheduled pins through RxJava on
 * an IO thread and handing each one, on the Android main thread, to addScheduleToDay with its
 * scheduleDate. Construction starts that fetch right away, and refreshSchedulesForDate empties one
 * date's entry and runs it again. The day and month schedule queries never touch the network: they
 * filter whatever the schedules map holds at call time and answer at once with no error. The event
 * loaders fetch calendar events first, then run one of those filters, and pass both results along
 * with the caller's callback.
 */
package am.planogr.planogram.calendar.repository.pinterest

import am.planogr.corelib.extensions.createDate
import am.planogr.corelib.extensions.startOfMonth
import am.planogr.corelib.extensions.isSameDayAs
import am.planogr.corelib.model.CalendarEvent
import am.planogr.corelib.model.PinType
import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.User
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.calendar.models.ServerDownException
import am.planogr.planogram.calendar.repository.CalendarRepository
import am.planogr.planogram.calendar.repository.CalendarSchedulesRepository
import am.planogr.planogram.manager.PinterestManager
import am.planogr.planogram.utils.ErrorHandler
import java.util.Date
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The account is passed unchanged to fetchPins, even when it is null, and the flag is only
 * reported back by socialEventsEnabled().
 */
class PinterestCalendarRepositoryImpl(private val account: PinterestAccount?, override val user: User, private val socialEventsEnabled: Boolean) : CalendarRepository, CalendarSchedulesRepository {

    override val events: MutableMap<Date, List<CalendarEvent>> = mutableMapOf()
    /**
     * The day and month queries flatten every list in this map, so the Date key matters only when
     * refreshSchedulesForDate clears an entry.
     */
    override val schedules: MutableMap<Date, List<Schedule>> = mutableMapOf()

    init {
        // No callback is given here, so a failure on this first load is only printed.
        loadSchedules()
    }

    override fun socialEventsEnabled(): Boolean = socialEventsEnabled

    override fun refreshSchedulesForDate(date: Date?, cb: (result: LoadResult) -> Unit) {
        // A null date skips the clearing but still triggers a full reload; entries under other
        // dates are left as they are.
        date?.let {
            schedules[it] = listOf()
        }

        loadSchedules(cb)
    }

    private fun loadSchedules(cb: ((result: LoadResult) -> Unit)? = null) {
        this.loadSchedules { items, e ->
            e?.printStackTrace()
            // On failure, the error handler delivers an empty list, so this loop is skipped and
            // only the error reaches cb.
            if (items.isNotEmpty()) {
                for (sched in items) {
                    addScheduleToDay(sched.scheduleDate, sched)
                }
            }

            cb?.let {
                // The LoadResult carries just the error; callers must query the schedules
                // afterwards to get the data.
                it(LoadResult(error = e))
            }
        }
    }

    /**
     * Loads events for a particular day
     *
     * @param date the specified date
     * @param callback
     *
     */
    override fun loadEventsForDate(date: Date?, callback: (result: LoadResult) -> Unit) {
        // The schedule filter runs inside the events callback, so the caller's callback fires
        // once, after both steps have finished.
        fetchCalendarEventsForDate(date) { result ->
            this.loadSchedulesForDate(date) { items, cause ->
                handleSchedulesAndEvents(result, items, cause, callback)
            }
        }
    }

    /**
     * Loads the specified month's events
     *
     * @param month the specified month's index
     * @param year the specified year
     * @param callback
     *
     */
    override fun loadEventsForMonth(month: Int, year: Int, callback: (result: LoadResult) -> Unit) {
        fetchCalendarEventsForMonth(month, year) { result ->
            this.loadSchedulesForMonth(month, year) { items, cause ->
                handleSchedulesAndEvents(result, items, cause, callback)
            }
        }
    }

    /**
     * Loads schedules for a specified day's date
     *
     * @param date
     * @param callback invoked with the result
     */
    override fun loadSchedulesForDate(date: Date?, callback: (result: List<Schedule>, cause: Throwable?) -> Unit) {
        val items = mutableListOf<Schedule>()

        schedules.values.flatten().forEach {
            val scheduleDate = it.scheduleDate

            // Matching is by calendar day, not by instant, so a schedule at 23:59 on the requested
            // day counts and one just after the following midnight does not.
            if (scheduleDate.isSameDayAs(date)) {
                items.add(it)
            }
        }

        // The cause is always null here; an empty list only means nothing matching is cached yet.
        callback(items, null)
    }

    /**
     * Loads schedules for a specified month
     *
     * @param month
     * @param year
     * @param callback invoked with the result
     */
    override fun loadSchedulesForMonth(month: Int, year: Int, callback: (result: List<Schedule>, cause: Throwable?) -> Unit) {
        val items = mutableListOf<Schedule>()

        schedules.values.flatten().forEach {
            val scheduleDate = it.scheduleDate

            // Each schedule's date is moved to the start of its month and compared by day with day
            // 1 of the requested month and year, as built by createDate.
            if (scheduleDate.startOfMonth().isSameDayAs(createDate(1, month, year))) {
                items.add(it)
            }
        }

        callback(items, null)
    }

    /**
     * Loads all scheduled pins for the account
     *
     */
    private fun loadSchedules(callback: (result: List<Schedule>, cause: Throwable?) -> Unit) {
        PinterestManager.getInstance()
                .fetchPins(account, PinType.scheduled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null pin list from the manager is treated as an empty one.
                    callback(it.orEmpty(), null)
                }, {
                    // Errors go through ErrorHandler first. Only an unhandled error or a
                    // server-down notice reaches the callback, each paired with an empty list.
                    ErrorHandler.getInstance().handleError(it, object : ErrorHandler.ErrorHandlerListener {
                        override fun onDidNotHandle(throwable: Throwable) {
                            callback(listOf(), throwable)
                        }

                        override fun showIsDownMessage(title: String, message: String) {
                            callback(listOf(), ServerDownException(title, message))
                        }
                    })
                })
    }
}
