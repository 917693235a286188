package am.planogr.planogram.calendar.views

import am.planogr.corelib.extensions.getMonthOfYear
import am.planogr.corelib.extensions.minusDays
import am.planogr.corelib.extensions.now
import am.planogr.corelib.extensions.plusDays
import am.planogr.corelib.extensions.toDate
import am.planogr.planogram.calendar.models.Event
import am.planogr.planogram.view.calendar.PGCalendar
import am.planogr.planogram.view.calendar.isFromCurrentMonth
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.OutDateStyle
import com.kizitonwose.calendarview.model.ScrollMode
import java.util.Date

class SocialCalendar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PGCalendar(context, attrs) {

    init {
        // Registers this view with the shared observer, replacing any calendar registered before
        // it.
        CalendarLifecycleObserver.registerLifecycleHandler(this)
    }

    var eventsLookup: ((Date) -> List<Event>)? = null

    override fun getOrientation() = LinearLayout.HORIZONTAL

    override fun getScrollMode() = ScrollMode.PAGED

    override fun getInDateStyle() = InDateStyle.ALL_MONTHS

    override fun getOutDateStyle() = OutDateStyle.END_OF_GRID

    /**
     * 1825 days is 5 × 365, so the range spans roughly five years on each side of today.
     */
    override fun getStartDate() = now.minusDays(1825)

    override fun getEndDate() = now.plusDays(1825)

    override fun hasBoundaries() = true

    override fun bindDay(calendarView: com.kizitonwose.calendarview.CalendarView, container: DayViewContainer, day: CalendarDay) {
        bindDayOfMonth(container.dayOfMonth, day, mode, date?.date?.toDate())

        container.setOnClickListener {
            // Taps on days outside the shown month, or on the already selected day, are ignored.
            if (day.isFromCurrentMonth() && date != day) {
                val currentDate = date

                // If no date is selected yet, nothing happens.
                currentDate?.let {
                    // Moving to another month redraws the whole calendar. Within the same month,
                    // only the old and new day cells are refreshed.
                    if (currentDate.date.toDate().getMonthOfYear() != day.date.toDate()
                            .getMonthOfYear()) {
                        date = day
                        calendarView.notifyCalendarChanged()
                    } else {
                        calendarView.notifyDayChanged(it)
                        date = day
                        calendarView.notifyDayChanged(day)
                    }

                    date?.let { dateChangeCallback?.invoke(it.date.toDate()) }
                }
            }
        }

        // Days outside the current month show no events; with no lookup set, null is passed.
        populateWithEvents(container,
            if (day.isFromCurrentMonth())
                eventsLookup?.invoke(day.date.toDate())
            else
                listOf())
    }
}
