/*
 * Contract for a calendar screen that loads schedules and events for either a month or a single
 * day. The event loaders fetch a date range through GatewayManager and pass any non-null result to
 * the matching handle hook. The hooks default to no-ops and the slide flags default to false, so
 * implementers override only what they use.
 */
package am.planogr.planogram.calendar.old.impl

import am.planogr.corelib.extensions.createDate
import am.planogr.corelib.extensions.endOfDay
import am.planogr.corelib.extensions.endOfMonth
import am.planogr.corelib.extensions.startOfDay
import am.planogr.corelib.extensions.startOfMonth
import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.Response
import am.planogr.corelib.model.CalendarEventList
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.calendar.old.views.CalendarPostedFragment

import java.util.Date

interface ScheduleCalendarImpl {
    fun loadSchedulesForMonth(month: Int, year: Int)
    fun loadSchedulesForDate(date: Date)

    fun handleScheduleLoadForMonth(month: Int, year: Int, data: List<Schedule>) {}
    fun handleScheduleLoadForDate(data: List<Schedule>) {}

    /**
     * Skips the request when month or year is zero or negative, and month has no upper check here.
     * The range runs from startOfMonth to endOfMonth of createDate(1, month, year). Month and year
     * are passed back unchanged so the handler can tell which month answered.
     */
    fun loadEventsForMonth(month: Int, year: Int) {
        if (year > 0 && month > 0) {
            val calendar = createDate(1, month, year)
            GatewayManager.getInstance().fetchCalendarEvents(calendar.startOfMonth(), calendar.endOfMonth(), object : Response<CalendarEventList> {
                override fun onSuccess(result: CalendarEventList?) {
                    Logger.d("calendar-events", "month=$result")
                    // A null result is dropped without any call, so the handler is called only
                    // with data.
                    if (result != null) {
                        handleEventLoadForMonth(month, year, result)
                    }
                }

                // Failures are only logged and no hook is called, so implementers get no error
                // callback.
                override fun onFailure(e: Throwable) {
                    Logger.e("calendar-events", "error", e)
                }
            })
        }
    }

    fun loadEventsForDate(date: Date?) {
        // A null date makes no request; otherwise the range is startOfDay to endOfDay of that
        // date.
        if (date == null) return
        GatewayManager.getInstance().fetchCalendarEvents(date.startOfDay(), date.endOfDay(), object : Response<CalendarEventList> {
            override fun onSuccess(result: CalendarEventList?) {
                Logger.d("calendar-events", "day=" + result)
                if (result != null) {
                    handleEventLoadForDate(result)
                }
            }

            override fun onFailure(e: Throwable) {
                Logger.e("calendar-events", "error", e)
            }
        })
    }

    fun handleEventLoadForMonth(month: Int, year: Int, data: CalendarEventList) {}
    fun handleEventLoadForDate(data: CalendarEventList) {}

    fun enableSlideOnClick(): Boolean {
        return false
    }

    fun enableSlideOptions(): Boolean {
        return false
    }

    fun showOptionsMenu(): Boolean

    fun getPostedCalendarFragment(): CalendarPostedFragment
}
