/*
 * Contract for loading schedules by month or by date, with results delivered through a callback
 * alongside a possibly null error.
 */
package am.planogr.planogram.calendar.repository

import am.planogr.corelib.model.Schedule

import java.util.Date

interface CalendarSchedulesRepository {
    fun loadSchedulesForMonth(month: Int, year: Int,
                              callback: (schedules: List<Schedule>, reason: Throwable?) -> Unit)

    fun loadSchedulesForDate(date: Date?,
                              callback: (schedules: List<Schedule>, reason: Throwable?) -> Unit)
}
