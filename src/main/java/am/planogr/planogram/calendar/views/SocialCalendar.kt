/*
 * Sets up a horizontally paged calendar over a window of days around today and draws each day cell
 * with its day number and up to three event rows. Each new instance registers itself as the
 * handler in CalendarLifecycleObserver. bindDay colours the day label from the selection and mode,
 * wires taps to move the selection and refresh only the cells that changed, and then fills the
 * rows from eventsLookup. The top-level helpers choose label colours, spread events over the three
 * rows with a "+ n" summary when there are more than three, and give each row a text colour that
 * contrasts with its background.
 */
package am.planogr.planogram.calendar.views

import am.planogr.corelib.extensions.monthOfYear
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
import am.planogr.corelib.extensions.gone
import am.planogr.corelib.extensions.isSameDayAs
import am.planogr.corelib.extensions.toLocalDate
import am.planogr.corelib.extensions.visible
import am.planogr.planogram.R
import am.planogr.planogram.utils.extensions.getColorFromAttr
import am.planogr.planogram.view.calendar.Mode
import am.planogr.planogram.view.calendar.Month
import am.planogr.planogram.view.calendar.Week
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.kizitonwose.calendarview.model.DayOwner
import com.talsalio.android.color.extensions.contrastedColor

class SocialCalendar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PGCalendar(context, attrs) {

    init {
        // The observer keeps only a weak reference, and the calendar constructed last replaces any
        // earlier one as the receiver of start, resume and stop.
        CalendarLifecycleObserver.registerLifecycleHandler(this)
    }

    /**
     * Called once for each current-month day every time that day's cell is bound.
     */
    var eventsLookup: ((Date) -> List<Event>)? = null

    override val orientation get() = LinearLayout.HORIZONTAL

    override val scrollMode get() = ScrollMode.PAGED

    override val inDateStyle get() = InDateStyle.ALL_MONTHS

    override val outDateStyle get() = OutDateStyle.END_OF_GRID

    /**
     * Both bounds are recomputed from now on each read, 1825 days back and 1825 days forward.
     */
    override val startDate get() = now.minusDays(1825)

    override val endDate get() = now.plusDays(1825)

    override fun hasBoundaries() = true

    override fun bindDay(calendarView: com.kizitonwose.calendarview.CalendarView, container: DayViewContainer, day: CalendarDay) {
        container.dayOfMonth.bindDayOfMonth(day, mode, date?.date?.toDate())

        container.setOnClickListener {
            // Taps on days from other months, or on the day already selected, do nothing. If no
            // date is selected yet, the let below is skipped and the tap changes nothing.
            if (day.isFromCurrentMonth() && date != day) {
                val currentDate = date

                currentDate?.let {
                    // A different month redraws the whole calendar. Within the same month only two
                    // cells are rebound: selected on the 3rd, a tap on the 10th refreshes the 3rd,
                    // sets date, then refreshes the 10th.
                    if (currentDate.date.toDate().monthOfYear != day.date.toDate()
                            .monthOfYear) {
                        date = day
                        calendarView.notifyCalendarChanged()
                    } else {
                        calendarView.notifyDayChanged(it)
                        date = day
                        calendarView.notifyDayChanged(day)
                    }

                    // The callback receives the new selection as a Date after the views were asked
                    // to refresh.
                    date?.let { dateChangeCallback?.invoke(it.date.toDate()) }
                }
            }
        }

        // Days outside the current month, and all days while no lookup is set, show no events.
        container.populateWithEvents(
            if (day.isFromCurrentMonth())
                eventsLookup?.invoke(day.date.toDate()) ?: listOf()
            else
                listOf())
    }
}

/**
 * A null selection matches no day, so every day then gets the theme's backgroundColor attribute.
 */
@ColorInt
private fun backgroundColor(
    calendarDay: CalendarDay,
    selectedDate: Date?,
    context: Context
) = when {
    calendarDay.date == selectedDate?.toLocalDate() -> {
        context.getColorFromAttr(android.R.attr.colorBackground)
    }
    calendarDay.date.toDate().isSameDayAs(now) -> {
        context.getColorFromAttr(R.attr.backgroundColor)
    }
    else -> context.getColorFromAttr(R.attr.backgroundColor)
}

/**
 * Selection takes priority over today, so today drawn as selected uses the selected colour.
 */
@ColorInt
private fun textColor(
    calendarDay: CalendarDay,
    mode: Mode,
    selectedDate: Date?,
    context: Context
) = when (mode) {
    Month -> {
        // In Month mode only days owned by this month get the selected, today or default colour.
        // Leading and trailing days from neighbouring months all use calendar_indays, while Week
        // mode applies the three-way choice to every day.
        when (calendarDay.owner) {
            DayOwner.THIS_MONTH -> {
                when {
                    calendarDay.date == selectedDate?.toLocalDate() -> {
                        context.getColorFromAttr(R.attr.backgroundColor)
                    }
                    calendarDay.date.toDate().isSameDayAs(now) -> {
                        context.getColorFromAttr(android.R.attr.colorSecondary)
                    }
                    else -> context.getColorFromAttr(android.R.attr.colorControlNormal)
                }
            }
            else -> ContextCompat.getColor(context, R.color.calendar_indays)
        }
    }
    Week -> {
        when {
            calendarDay.date == selectedDate?.toLocalDate() -> {
                context.getColorFromAttr(R.attr.backgroundColor)
            }
            calendarDay.date.toDate().isSameDayAs(now) -> {
                context.getColorFromAttr(android.R.attr.colorSecondary)
            }
            else -> context.getColorFromAttr(android.R.attr.colorControlNormal)
        }
    }
}

/**
 * All three rows are hidden first so that a reused cell never keeps rows from another day; only
 * rows given an event are shown again.
 */
fun DayViewContainer.populateWithEvents(
    events: List<Event> = listOf()
) {
    itemOne.gone()
    itemTwo.gone()
    itemThree.gone()
    if (events.isNotEmpty()) {
        // Example: 2 events fill rows one and two and row three stays hidden. 3 events fill all
        // three rows. With 5 events rows one and two show the first two events and row three shows
        // "+ 3", the count of events not listed.
        val plusMore = events.size > 3
        events.forEachIndexed { index, event ->
            when (index) {
                0 -> itemOne.updateWithEvent(event)
                1 -> itemTwo.updateWithEvent(event)
            }
        }
        if (events.size >= 3) {
            if (plusMore) {
                itemThree.updateWithEvent(
                    Event(
                        id = "-1",
                        title = "+ ${events.size - 2}"
                    )
                )
            } else {
                itemThree.updateWithEvent(events[2])
            }
        }
    }
}

fun AppCompatTextView.bindDayOfMonth(
    day: CalendarDay,
    mode: Mode,
    selectedDate: Date?
) {
    setBackgroundColor(backgroundColor(day, selectedDate, context))
    setTextColor(textColor(day, mode, selectedDate, context))
    // The label is enabled only for days of the current month, and its text is the plain day
    // number, such as "7".
    isEnabled = day.isFromCurrentMonth()
    text = day.date.dayOfMonth.toString()
}

/**
 * The text colour is derived from whatever background is applied, so the title stays readable
 * against it.
 */
private fun AppCompatTextView.updateWithEvent(event: Event) {
    @ColorInt
    val color: Int
    if (event.backgroundColor != null) {
        // An explicit backgroundColor is tried first as a colour resource id. If it does not
        // resolve as one, it is used directly as an ARGB colour.
        if (context.isColorResource(event.backgroundColor)) {
            setBackgroundColor(ContextCompat.getColor(context, event.backgroundColor))
            color = ContextCompat.getColor(
                context,
                event.backgroundColor
            ).contrastedColor()
        } else {
            setBackgroundColor(event.backgroundColor)
            color = event.backgroundColor.contrastedColor()
        }
    } else {
        // Without an explicit colour, the event's background drawable is used. Its colour drives
        // the contrast when it is a ColorDrawable, and the theme's backgroundColor is used
        // otherwise.
        val drawable = ContextCompat.getDrawable(context, event.background)
        background = drawable
        color = when (drawable) {
            is ColorDrawable -> drawable.color
            else -> {
                context.getColorFromAttr(R.attr.backgroundColor)
            }
        }.contrastedColor()
    }
    setTextColor(color)
    text = event.title
    visible()
}

/**
 * Treats the value as a resource id and reports false only when the lookup throws
 * NotFoundException; any other exception propagates.
 */
private fun Context.isColorResource(value: Int): Boolean {
    return try {
        ResourcesCompat.getColor(resources, value, null)
        true
    } catch (e: Resources.NotFoundException) {
        false
    }
}
