/*
 * Sets a DatePicker from a Date by splitting it into year, month and day with a default-zone
 * Calendar, then calling the platform init.
 */
@file:JvmName("DateRangeBottomSheetSelectorKt")

package am.planogr.planogram.view.bottomsheets

import android.widget.DatePicker

import java.util.Calendar
import java.util.Date

internal fun DatePicker.init(date: Date, cb: DatePicker.OnDateChangedListener? = null) {
    val calendar = Calendar.getInstance().also { it.time = date }
    val year = calendar.get(Calendar.YEAR)
    // Calendar.MONTH is zero-based, which is what DatePicker.init expects, so it is passed on
    // without adjustment.
    val monthOfYear = calendar.get(Calendar.MONTH)
    val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
    init(year, monthOfYear, dayOfMonth, cb)
}
