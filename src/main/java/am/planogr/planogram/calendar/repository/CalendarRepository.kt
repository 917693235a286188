/*
 * Caches calendar events and schedules per day and turns them into models for the calendar
 * screens. The fetch methods look for a start-of-day key in the events cache; on a miss they ask
 * GatewayManager for a date range and pass the raw result to the callback.
 * handleSchedulesAndEvents then writes the fetched schedules, venues and notes into the maps
 * through addScheduleToDay and addEventToDay. The getters read the maps back by same-day match and
 * convert entries to Event or DetailedEvent. Implementers supply both maps, the user,
 * socialEventsEnabled and the load methods.
 */
package am.planogr.planogram.calendar.repository

import am.planogr.corelib.extensions.createDate
import am.planogr.corelib.extensions.endOfDay
import am.planogr.corelib.extensions.endOfMonth
import am.planogr.corelib.extensions.isSameDayAs
import am.planogr.corelib.extensions.minusDays
import am.planogr.corelib.extensions.monthOfYear
import am.planogr.corelib.extensions.replace
import am.planogr.corelib.extensions.startOfDay
import am.planogr.corelib.extensions.whatYear
import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.Response
import am.planogr.corelib.model.CalendarEvent
import am.planogr.corelib.model.CalendarEventList
import am.planogr.corelib.model.CalendarEventType
import am.planogr.corelib.model.DeleteCalendarEvent
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.User
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.architecture.DeleteResult
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.SaveResult
import am.planogr.planogram.calendar.models.DetailedEvent
import am.planogr.planogram.calendar.models.Event
import am.planogr.planogram.calendar.models.InvalidDateException
import am.planogr.planogram.calendar.models.InvalidYearMonthException
import am.planogr.planogram.calendar.models.SocialEventsDisabledException
import java.util.Date
import am.planogr.corelib.extensions.format
import am.planogr.corelib.model.SchedulePinterest
import android.graphics.Color

interface CalendarRepository {
    /**
     * Keys written by addEventToDay are always start of day, and the fetch methods hit-test only
     * with start-of-day keys.
     */
    val events : MutableMap<Date, List<CalendarEvent>>
    /**
     * Most keys are start of day, but refreshSchedulesForDate writes under the exact date it is
     * given, so readers match keys by day rather than by equality.
     */
    val schedules : MutableMap<Date, List<Schedule>>
    fun loadEventsForDate(date: Date?, callback: (LoadResult) -> Unit)
    fun loadEventsForMonth(month : Int, year: Int, callback: (LoadResult) -> Unit)
    fun postSchedule(schedule: Schedule) { }

    fun socialEventsEnabled() : Boolean

    /**
     * Clears only the events cache, so schedules stay, and it reports success at once.
     */
    fun refreshEvents(cb: (DeleteResult) -> Unit) {
        events.clear()
        cb(DeleteResult())
    }

    fun fetchCalendarEventsForDate(date: Date?, callback: (LoadResult) -> Unit) {
        // Checked before the date, so a null date with social events disabled reports
        // SocialEventsDisabledException.
        if (!socialEventsEnabled()) {
            callback(LoadResult(error = SocialEventsDisabledException()))
            return
        }
        date?.let {
            if (events.containsKey(date.startOfDay())) {
                // A hit returns a List<CalendarEvent>, while a miss returns a CalendarEventList,
                // so callers must accept both result types.
                callback(LoadResult(result = getCalendarEventsForDate(date)))
            } else {
                // The range runs from the end of the previous day to the end of this day; for 5
                // March that is 4 March 23:59 to 5 March 23:59.
                val startOfNextDay = it.minusDays(1).endOfDay()
                GatewayManager.getInstance().fetchCalendarEvents(startOfNextDay, it.endOfDay(), object : Response<CalendarEventList> {
                    override fun onSuccess(result: CalendarEventList?) {
                        Logger.d("calendar-events", "month="+result)
                        callback(LoadResult(result = result))
                    }
                    override fun onFailure(e: Throwable) {
                        callback(LoadResult(error = e))
                    }
                })
            }
        } ?:run {
            callback(LoadResult(error = InvalidDateException(date)))
        }
    }

    fun fetchCalendarEventsForMonth(month: Int, year: Int, callback : (LoadResult) -> Unit) {
        if (!socialEventsEnabled()) {
            callback(LoadResult(error = SocialEventsDisabledException()))
            return
        }
        // A zero or negative month or year skips the cache and the gateway and reports
        // InvalidYearMonthException.
        if (year > 0 && month > 0) {
            val date = createDate(1, month, year)

            // Only the key for the 1st of the month decides a hit, and a hit returns the month's
            // cached events in the form handleSchedulesAndEvents reads.
            if (events.containsKey(date.startOfDay())) {
                callback(LoadResult(result = CalendarEventList(date, date.endOfMonth(),
                        events.keys.filter { it.monthOfYear == month && it.whatYear == year }.flatMap { getCalendarEventsForDate(it) }, listOf())))
            } else {
                // As in the daily fetch, the range starts at the end of the day before the 1st and
                // runs to the end of the month.
                GatewayManager.getInstance().fetchCalendarEvents(date.minusDays(1).endOfDay(), date.endOfMonth(), object : Response<CalendarEventList> {
                    override fun onSuccess(result: CalendarEventList?) {
                        Logger.d("calendar-events", "month="+result)
                        callback(LoadResult(result = result))
                    }
                    override fun onFailure(e: Throwable) {
                        callback(LoadResult(error = e))
                    }
                })
            }
        } else {
            callback(LoadResult(error = InvalidYearMonthException(month, year)))
        }
    }

    /**
     * Calendar events come first, then schedules, each in cache order.
     */
    fun getEventsForCalendarOnDate(date: Date?) : List<Event> {
        return mutableListOf<Event>().apply {
            addAll(getCalendarEventsForDate(date).map { it.toUiEvent() })
            addAll(getSchedulesForDate(date).map { it.toUiEvent() })
        }.toList()
    }

    fun getEventsForDate(date: Date?): List<DetailedEvent> {
        return mutableListOf<DetailedEvent>().apply {
            addAll(getCalendarEventsForDate(date)
                    .map{it.detailed()}
                    .sortedBy { if (it is DetailedEvent.DetailedCalendarEvent){if(it.isSocial)0 else 1} else 1 })
            // Schedules are appended after all calendar events and carry the repository's user.
            addAll(getSchedulesForDate(date).map{it.detailed(user)})
        }
    }

    /**
     * Sorting by key means that if several keys fall on the same day, the earliest one supplies
     * the list.
     */
    fun getCalendarEventsForDate(date: Date?, ): List<CalendarEvent> {
        //get the event list for the date, taking the earliest matching key
        val eventsForDate = events.entries
            .sortedBy { it.key }
            .firstOrNull { it.key.isSameDayAs(date) }?.value ?: listOf()

        val originals = eventsForDate.filter{it.parentId == null}

        // drop events whose parent is already in the list
        return eventsForDate.filter { originals.all{original-> it.parentId != original.id }}
    }

    fun getSchedulesForDate(date: Date?): List<Schedule> {
        //get schedule list for date, taking the earliest matching key
        return schedules.entries
            .sortedBy { it.key }
            .firstOrNull { it.key.isSameDayAs(date) }?.value ?: listOf()
    }

    val user: User

    //refresh them all with adds selectively
    fun addEventToDay(date: Date?, event: CalendarEvent) {
        // The list is read through the parent filter, so writing it back also removes child events
        // whose parent is present for that day.
        val eventsForDate = getCalendarEventsForDate(date?.startOfDay()).toMutableList()
        if (eventsForDate.any { it.id == event.id }) {
            eventsForDate.replace(event, {it.id == event.id})
        }
        else {
            eventsForDate.add(event)
        }
        // A null date still builds the list but stores nothing.
        date?.let {
            // Storing under start of day lets the cache checks in both fetch methods find this day
            // later.
            events[it.startOfDay()] = eventsForDate.toList()
        }
    }
    /**
     * Upserts by id like addEventToDay, but without parent filtering.
     */
    fun addScheduleToDay(date: Date?, schedule: Schedule) {
        val scheduleList = getSchedulesForDate(date?.startOfDay()).toMutableList()
        if (scheduleList.any{it.id == schedule.id}) {
            scheduleList.replace(schedule, {it.id == schedule.id})
        } else {
            scheduleList.add(schedule)
        }
        date?.let {
            schedules[it.startOfDay()] = scheduleList.toList()
        }
    }

    fun handleSchedulesAndEvents(
        eventResult: LoadResult,
        items: List<Schedule>,
        error: Throwable?,
        callback: (LoadResult) -> Unit
    ) {
        // When events failed, a schedule error takes precedence; otherwise the schedules are still
        // cached and returned as the raw List<Schedule>, not as UI events.
        if (eventResult.error != null) {
            eventResult.error?.printStackTrace()
            error?.let {
                it.printStackTrace()
                callback(LoadResult(error = it))
            } ?: run {
                items.forEach { schedule ->
                    addScheduleToDay(schedule.scheduleDate, schedule)
                }
                callback(LoadResult(result = items))
            }
        } else {
            // On success the result lists venues first, then notes, then schedules, all as UI
            // events.
            val resultList: MutableList<Event> = mutableListOf()

            items.forEach { schedule ->
                addScheduleToDay(schedule.scheduleDate, schedule)
            }

            // A cached List result from fetchCalendarEventsForDate fails this cast and yields no
            // venues.
            val venues: List<CalendarEvent> = (eventResult.result as? CalendarEventList)?.events ?: listOf()
            venues.forEach {
                // Each event is cached only under the day it starts on.
                addEventToDay(it.eventStart, it)
            }
            val notes: List<CalendarEvent> = (eventResult.result as? CalendarEventList)?.notes ?: listOf()
            notes.forEach {
                addEventToDay(it.eventStart, it)
            }

            resultList.addAll(venues.map { it.toUiEvent() })
            resultList.addAll(notes.map { it.toUiEvent() })

            resultList.addAll(items.map { it.toUiEvent() })
            callback(LoadResult(result = resultList))
        }
    }

    /**
     * Default does nothing and reports success, and deleteSchedule below works the same way.
     */
    fun sendScheduleToGrid(schedule: Schedule, cb: (SaveResult) -> Unit) {
        cb(SaveResult(null))
    }

    fun deleteSchedule(schedule: Schedule, cb: (DeleteResult) -> Unit) {
        cb(DeleteResult(null))
    }

    /**
     * Empties the entry at the exact given date, not its start of day, then reloads through
     * loadEventsForDate with the same callback.
     */
    fun refreshSchedulesForDate(date: Date?, cb: (LoadResult) -> Unit) {
        date?.let {
            schedules[it] = listOf()
        }
        loadEventsForDate(date, cb)
    }

    fun deleteNote(event: CalendarEvent, series: Boolean, cb: (DeleteResult) -> Unit) {
        // The series flag is passed only to the gateway; the cache update below removes just the
        // entries with this event's id.
        GatewayManager.getInstance().deleteCalendarEvent(event.id, CalendarEventType.note, series, event, object : Response<DeleteCalendarEvent> {
            override fun onFailure(e: Throwable) {
                cb(DeleteResult(error = e))
            }

            override fun onSuccess(result: DeleteCalendarEvent?) {
                // just delete from cache here
                events.forEach{(date, eventList) ->
                    val ev = eventList.toMutableList().also { list ->
                        list.firstOrNull { it.id == event.id }?.let{
                            list.remove(it)
                        }
                    }.toList()
                    events[date] = ev
                }

                cb(DeleteResult(result = result))
            }
        })
    }
}

fun Schedule.toUiEvent(): Event {
    // Uses the pattern "hh:mm aa", a 12-hour time with an AM/PM marker such as 02:30 PM.
    return Event(id, scheduleDate.format("hh:mm aa"))
}

fun CalendarEvent.toUiEvent(): Event {
    // Color.parseColor throws IllegalArgumentException on an unparseable string, and that
    // exception propagates to the caller.
    val color = colorText?.let { Color.parseColor(colorText) }
    val backgroundColor = this.color?.let { Color.parseColor(this.color) }
    // The text color is passed only when colorText is set; otherwise the Event constructor's
    // default is used.
    color?.let {
        return Event(
            this.id,
            this.title ?: "",
            it,
            backgroundColor = backgroundColor
        )
    }

    return Event(this.id, this.title ?: "", backgroundColor = backgroundColor)
}

fun CalendarEvent.detailed(): DetailedEvent {
    // TALSALIO events get a fixed headline, and their title moves into the body text.
    val headline = if (isTalsalio) "TALSALIO Event" else title
    val text = if (isTalsalio) title else description
    // Arguments are positional; the local text goes into the description slot, while this.text
    // keeps the event's own text field.
    return DetailedEvent.DetailedCalendarEvent(
        category, color, colorText, ctaTitle, ctaUrl, text, eventEnd, eventStart, id, parentId, region,
        this.text, headline, eventType, intervalAmount
    )
}

/**
 * Positional reverse of detailed(); for TALSALIO events title and description still hold the
 * swapped values.
 */
fun DetailedEvent.DetailedCalendarEvent.fromDetails(): CalendarEvent {
    return CalendarEvent(
        category, color, colorText, ctaTitle, ctaUrl, description, eventEnd, eventStart, id, parentId, region,
        text, title, eventType, intervalAmount
    )
}

fun Schedule.detailed(user: User): DetailedEvent {
    // Pinterest schedules show their title, and all other schedules show their caption.
    return DetailedEvent.ScheduleEvent(id, null, null, if (this is SchedulePinterest) title else caption, scheduleDate, this, user)
}
