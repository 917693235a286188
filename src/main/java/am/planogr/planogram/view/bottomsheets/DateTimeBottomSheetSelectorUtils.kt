/*
 * Sets up platform TimePicker and CalendarView widgets from Date values. TimePicker takes the
 * date's hour and minute, while CalendarView takes the date and its bounds as epoch milliseconds
 * and its first weekday from server settings.
 */
@file:JvmName("DateTimeBottomSheetSelectorKt")

package am.planogr.planogram.view.bottomsheets

import am.planogr.corelib.extensions.hourOfDay
import am.planogr.corelib.extensions.minuteOfHour
import am.planogr.planogram.utils.extensions.serverSettings

import android.widget.CalendarView
import android.widget.TimePicker

import java.util.Date

internal fun TimePicker.init(date: Date, cb: TimePicker.OnTimeChangedListener? = null) {
    updateTime(date)
    setOnTimeChangedListener(cb)
}

private fun TimePicker.updateTime(date: Date) {
    hour = date.hourOfDay
    minute = date.minuteOfHour
}

/** Updates the time with the listener detached, then attaches [reinit]. */
internal fun TimePicker.updateTimeQuietly(
    date: Date,
    reinit: TimePicker.OnTimeChangedListener? = null
) {
    // Detaching first keeps the hour and minute writes from firing the previous listener.
    setOnTimeChangedListener(null)
    updateTime(date)
    setOnTimeChangedListener(reinit)
}

internal fun CalendarView.init(
    date: Date,
    min: Date?,
    max: Date?,
    cb: CalendarView.OnDateChangeListener? = null
) {
    this.date = date.time
    // A null bound is skipped, so the calendar keeps whatever minimum or maximum it already had.
    min?.let { this.minDate = it.time }
    max?.let { this.maxDate = it.time}
    setOnDateChangeListener(cb)
    firstDayOfWeek = serverSettings.startOfWeekDay
}
