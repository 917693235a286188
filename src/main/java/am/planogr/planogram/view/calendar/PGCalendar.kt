package am.planogr.planogram.view.calendar

import am.planogr.corelib.extensions.toLocalDate
import am.planogr.planogram.utils.extensions.serverSettings

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner

import java.util.Date

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

// The server setting is shifted by one; 0 and 7 both map to Sunday.
private val firstDayOfWeek get() = DayOfWeek.of((serverSettings.startOfWeekDay - 1).takeIf { it != 0 && it != 7 } ?: DayOfWeek.SUNDAY.value)

// Swallows move events so the calendar cannot be scrolled by the user.
fun CalendarView.disableTouches(disable: Boolean = true) {
    // Each call adds another listener; passing false does not remove one added earlier.
    addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Returning true makes RecyclerView route the rest of the gesture to this listener
            // instead of scrolling.
            var disallowIntercept = super.onInterceptTouchEvent(rv, e)
            when (disable) {
                true -> {
                    when (e.action) {
                        // Only moves are intercepted, so taps still reach the day views.
                        MotionEvent.ACTION_MOVE -> disallowIntercept = true
                    }
                }
                false -> {}
            }
            return disallowIntercept
        }
    })
}

/**
 * False for the days of the previous or next month that fill the grid.
 */
fun CalendarDay.isFromCurrentMonth() = owner == DayOwner.THIS_MONTH

/**
 * Keeps the year and month and drops the day.
 */
fun LocalDate.toYearMonth() = YearMonth.from(this)

fun Date.toYearMonth() = this.toLocalDate().toYearMonth()
