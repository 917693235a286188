// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview) model classes.
package com.kizitonwose.calendarview.model

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import java.io.Serializable

enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

/** ALL_MONTHS: every month starts with the previous month's days of its first week; FIRST_MONTH: only the first. */
enum class InDateStyle { ALL_MONTHS, FIRST_MONTH, NONE }

/** END_OF_ROW fills the last week; END_OF_GRID also adds weeks up to six rows. */
enum class OutDateStyle { END_OF_ROW, END_OF_GRID, NONE }

enum class ScrollMode { CONTINUOUS, PAGED }

data class CalendarDay(val date: LocalDate, val owner: DayOwner) : Serializable {
    val day: Int get() = date.dayOfMonth
}

/** One page of the calendar: a month, or part of one when it is split into rows of maxRowCount. */
data class CalendarMonth(
    val yearMonth: YearMonth,
    val weekDays: List<List<CalendarDay>>,
    val indexInSameMonth: Int,
    val numberOfSameMonth: Int,
) : Serializable
