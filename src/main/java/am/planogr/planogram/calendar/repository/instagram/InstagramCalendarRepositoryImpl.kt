/*
 * Loads calendar events and schedules for one day or one month, and moves or deletes single
 * schedules through the REST API, for an optionally selected Instagram account. Date and month
 * loads run in a fixed order: events are fetched first, schedules are requested only inside the
 * events callback, and both results plus the caller's callback go to handleSchedulesAndEvents.
 * Schedule requests run on the Rx io scheduler and deliver on the Android main thread. Failures
 * pass through ErrorHandler, which hands back either the raw throwable or a ServerDownException
 * built from its title and message. The events and schedules maps are shared caches that
 * deleteSchedule edits by start-of-day key.
 */
package am.planogr.planogram.calendar.repository.instagram

import am.planogr.corelib.extensions.createDate
import am.planogr.corelib.extensions.endOfMonth
import am.planogr.corelib.extensions.format
import am.planogr.corelib.extensions.plusDays
import am.planogr.corelib.extensions.startOfDay
import am.planogr.corelib.manager.GoogleAnalyticsManager
import am.planogr.corelib.manager.RestManager
import am.planogr.corelib.model.CalendarEvent
import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.User
import am.planogr.corelib.utils.NonFatalThrowable
import am.planogr.planogram.architecture.DeleteResult
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.SaveResult
import am.planogr.planogram.calendar.models.InvalidDateException
import am.planogr.planogram.calendar.models.InvalidYearMonthException
import am.planogr.planogram.calendar.models.ServerDownException
import am.planogr.planogram.calendar.repository.CalendarRepository
import am.planogr.planogram.calendar.repository.CalendarSchedulesRepository
import am.planogr.planogram.manager.ScheduleManager
import am.planogr.planogram.utils.ErrorHandler

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The user is always the given User, and socialEventsEnabled just returns the constructor flag.
 * The class is itself a CoroutineScope whose context is Dispatchers.Main.
 */
class InstagramCalendarRepositoryImpl(
    private val account: InstagramUser?,
    private val talsalioUser: User,
    private val socialEventsEnabled: Boolean
) : CalendarRepository, CalendarSchedulesRepository,
    CoroutineScope by CoroutineScope(Dispatchers.Main) {

    /**
     * These caches are keyed by Date; deleteSchedule looks entries up by
     * scheduleDate.startOfDay(), so keys are expected to be midnight values.
     */
    override val events: MutableMap<Date, List<CalendarEvent>> = mutableMapOf()
    override val schedules: MutableMap<Date, List<Schedule>> = mutableMapOf()

    override val user: User
        get() = talsalioUser

    override fun socialEventsEnabled(): Boolean {
        return socialEventsEnabled
    }

    override fun loadEventsForDate(
        date: Date?,
        callback: (loadResult: LoadResult) -> Unit
    ) {
        // The schedule load starts only after the events result arrives, so the two requests run
        // one after the other.
        fetchCalendarEventsForDate(date) { eventsLoadResult ->
            loadSchedulesForDate(date) { schedules, schedulesError ->
                handleSchedulesAndEvents(
                    eventsLoadResult,
                    schedules,
                    schedulesError,
                    callback
                )
            }
        }
    }

    override fun loadEventsForMonth(
        month: Int,
        year: Int,
        callback: (LoadResult) -> Unit
    ) {
        fetchCalendarEventsForMonth(month, year) { eventsLoadResult ->
            loadSchedulesForMonth(month, year) { schedules, schedulesError ->
                handleSchedulesAndEvents(
                    eventsLoadResult,
                    schedules,
                    schedulesError,
                    callback
                )
            }
        }
    }


    override fun loadSchedulesForDate(
        date: Date?,
        callback: (List<Schedule>, Throwable?) -> Unit
    ) {
        // A null date gives an empty list and InvalidDateException, and no request is sent.
        if (date == null) {
            callback(emptyList(), InvalidDateException(date))
            return
        }

        // The range covers one whole day: any time on day D gives startDate D and endDate D+1,
        // both formatted as yyyy-MM-dd.
        val start = date.startOfDay().format("yyyy-MM-dd")
        val end = date.startOfDay().plusDays(1).format("yyyy-MM-dd")

        val query = hashMapOf<String, String>(
            "order" to "scheduleDate",
            "direction" to "asc",
            "startDate" to start,
            "endDate" to end
        )

        // The ig filter is added only when the account exists, passes isValidUser and has a
        // non-null id; otherwise the key is left out of the query.
        if (account != null && account.isValidUser()) {
            account.id?.let { query["ig"] = it }
        }

        // Only the response items are kept, and null items become an empty list, so the callback
        // never receives a null list.
        RestManager.api().getScheduleList(query)
            .map { response -> response.items }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { schedules ->
                    callback(schedules ?: emptyList(), null)  // Pass the list of schedules to the callback with no error
                },
                { error ->
                    ErrorHandler.getInstance().handleError(
                        error,
                        object : ErrorHandler.ErrorHandlerListener {
                            // Both listener paths report an empty list. This one passes on the
                            // throwable that ErrorHandler did not handle.
                            override fun onDidNotHandle(throwable: Throwable) {
                                callback(emptyList(), throwable)
                            }

                            override fun showIsDownMessage(
                                title: String,
                                message: String
                            ) {
                                // A server-down notice is turned into a ServerDownException, so
                                // callers see it as an ordinary error argument.
                                val error = ServerDownException(title, message)
                                callback(emptyList(), error)
                            }
                        }
                    )
                }
            )
    }

    override fun loadSchedulesForMonth(
        month: Int,
        year: Int,
        callback: (List<Schedule>, Throwable?) -> Unit
    ) {
        // A zero or negative month or year gives an empty list and InvalidYearMonthException, and
        // no request is sent.
        if (year <= 0 || month <= 0) {
            callback(emptyList(), InvalidYearMonthException(month, year))
            return
        }

        // startDate is day 1 of the month. endDate is the start of the day after endOfMonth, which
        // is day 1 of the next month, so the range covers the whole month.
        val calendar = createDate(1, month, year)
        val start = calendar.startOfDay().format("yyyy-MM-dd")
        val end = calendar.endOfMonth().plusDays(1).startOfDay().format(
            "yyyy-MM-dd"
        )

        val query = hashMapOf<String, String>(
            "order" to "scheduleDate",
            "direction" to "asc",
            "startDate" to start,
            "endDate" to end
        )

        // This uses the same ig rule as the daily query.
        if (account != null && account.isValidUser()) {
            account.id?.let { query.put("ig", it) }
        }

        RestManager.api().getScheduleList(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    callback(
                        response.items ?: emptyList(),
                        null
                    )  // Pass the list of schedules and no error
                },
                { error ->
                    ErrorHandler.getInstance().handleError(
                        error,
                        object : ErrorHandler.ErrorHandlerListener {
                            override fun onDidNotHandle(throwable: Throwable) {
                                callback(
                                    emptyList(),
                                    throwable
                                )  // Pass error as callback argument
                            }

                            override fun showIsDownMessage(
                                title: String,
                                message: String
                            ) {
                                val error = ServerDownException(title, message)
                                callback(
                                    emptyList(),
                                    error
                                )  // Pass server down error as callback argument
                            }
                        }
                    )
                }
            )
    }


    override fun postSchedule(schedule: Schedule) {
        // The post is handed to ScheduleManager with null as the second argument, and this method
        // reports no result.
        ScheduleManager.getInstance().postToInstagram(schedule, null)
    }

    override fun sendScheduleToGrid(
        schedule: Schedule,
        cb: (SaveResult) -> Unit
    ) {
        // The request un-posts the schedule: posted becomes the string "false", scheduleDate is
        // cleared and order is reset to 0.
        val request = HashMap<String, Any?>().apply {
            put("posted", "false")
            put("scheduleDate", null)
            put("order", 0)
        }

        // The label picks the analytics event: stories log historyMovedToStories, and all other
        // schedules log historyMovedToGrid.
        val type = if (schedule.isStory) "Stories" else "Grid"

        // The map must hold a null scheduleDate, yet the API takes HashMap<String, Any>. Generics
        // are erased at runtime, so the unchecked cast lets the null through.
        RestManager.api().markSchedulePosted(schedule.id, @Suppress("UNCHECKED_CAST") (request as HashMap<String, Any>))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newSchedule: Schedule ->
                GoogleAnalyticsManager.sendEvent(
                    "History",
                    "historyMovedTo$type",
                    ""
                )
                // The callback receives the schedule returned by the server. The local schedules
                // cache is not updated on this path.
                cb(SaveResult(result = newSchedule))
            }, { error: Throwable ->
                cb(SaveResult(error = error))
                // The failure is reported only after the callback has run, using the same Stories
                // or Grid label as the success event.
                GoogleAnalyticsManager.sendNonFatalException(
                    "History:Failed to send back to $type",
                    NonFatalThrowable()
                )
            })
    }

    override fun deleteSchedule(
        schedule: Schedule,
        cb: (result: DeleteResult) -> Unit
    ) {
        RestManager.api().deleteSchedule(schedule.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The day's cached list is copied to a mutable list, the schedule is removed by
                // equality and the result is stored back as a read-only list. If that day has no
                // cached entry, nothing changes.
                schedules[schedule.scheduleDate.startOfDay()]?.let {
                    schedules[schedule.scheduleDate.startOfDay()] =
                        it.toMutableList().apply {
                            remove(schedule)
                        }.toList()
                }

                // The caller receives the deleted schedule after the cache has already been
                // updated.
                cb(DeleteResult(schedule))
            }, { error: Throwable ->
                cb(DeleteResult(error = error))
                // A non-fatal report is sent after the error callback, and the cache is left
                // unchanged.
                GoogleAnalyticsManager.sendNonFatalException(
                    "Calendar:Failed to delete Schedule",
                    NonFatalThrowable()
                )
            })
    }
}
