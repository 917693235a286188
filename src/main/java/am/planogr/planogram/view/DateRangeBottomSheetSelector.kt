package am.planogr.planogram.view

import android.widget.DatePicker
import java.util.Calendar
import java.util.Date

/**
 * Calendar.MONTH is zero-based, which matches the month argument DatePicker.init expects.
 */
internal fun DatePicker.init(date: Date, cb: DatePicker.OnDateChangedListener? = null) {
    val calendar = Calendar.getInstance()
    calendar.time = date

    init(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH),
        cb
    )
}
