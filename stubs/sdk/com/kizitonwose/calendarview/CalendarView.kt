// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview.CalendarView): a RecyclerView of
// month pages, each a grid of day views inflated from the cv_dayViewResource layout attribute and
// bound through dayBinder.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.OutDateStyle
import com.kizitonwose.calendarview.model.ScrollMode
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /** The layout of one day cell (attribute cv_dayViewResource). */
    var dayViewResource: Int = attrs.resourceAttribute("cv_dayViewResource")

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            notifyCalendarChanged()
        }

    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    var orientation: Int = LinearLayout.VERTICAL
        set(value) {
            if (field != value) {
                field = value
                applyLayout()
            }
        }

    var scrollMode: ScrollMode = ScrollMode.CONTINUOUS
        set(value) {
            if (field != value) {
                field = value
                applyLayout()
            }
        }

    var inDateStyle: InDateStyle = InDateStyle.ALL_MONTHS
        set(value) = updateConfig { field = value }

    var outDateStyle: OutDateStyle = OutDateStyle.END_OF_ROW
        set(value) = updateConfig { field = value }

    /** Rows per page, 1 to 6: a month with more weeks is split over several pages. */
    var maxRowCount: Int = 6
        set(value) = updateConfig { field = value.coerceIn(1, 6) }

    /** With boundaries each page holds one month; without, weeks run on across months. */
    var hasBoundaries: Boolean = true
        set(value) = updateConfig { field = value }

    /** Height of a day cell in pixels; unset (0), cells are square (a seventh of the width). */
    var dayHeight: Int = 0
        get() = if (field > 0) field else (if (width > 0) width else resources.displayMetrics.widthPixels) / 7

    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null
    private var firstDayOfWeek: DayOfWeek = DayOfWeek.MONDAY
    private var months: List<CalendarMonth> = emptyList()
    private var lastReportedMonth: CalendarMonth? = null
    private var snapHelper: PagerSnapHelper? = null

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) notifyMonthScrollListenerIfNeeded()
            }
        })
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.firstDayOfWeek = firstDayOfWeek
        months = generateMonths()
        applyLayout()
        adapter = MonthAdapter()
    }

    fun scrollToMonth(month: YearMonth) {
        scrollToIndex(months.indexOfFirst { it.yearMonth == month })
    }

    fun scrollToDate(date: LocalDate) {
        val index = months.indexOfFirst { month -> month.days().any { it.date == date && it.owner == DayOwner.THIS_MONTH } }
        scrollToIndex(if (index >= 0) index else months.indexOfFirst { month -> month.days().any { it.date == date } })
    }

    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }

    fun notifyDayChanged(day: CalendarDay) {
        months.forEachIndexed { index, month -> if (day in month.days()) adapter?.notifyItemChanged(index) }
    }

    fun notifyMonthChanged(month: YearMonth) {
        months.forEachIndexed { index, item -> if (item.yearMonth == month) adapter?.notifyItemChanged(index) }
    }

    private fun scrollToIndex(index: Int) {
        if (index < 0) return
        scrollToPosition(index)
        post { notifyMonthScrollListenerIfNeeded() }
    }

    private fun notifyMonthScrollListenerIfNeeded() {
        val manager = layoutManager as? LinearLayoutManager ?: return
        val position = manager.findFirstCompletelyVisibleItemPosition().takeIf { it != NO_POSITION }
            ?: manager.findFirstVisibleItemPosition()
        val month = months.getOrNull(position) ?: return
        if (month != lastReportedMonth) {
            lastReportedMonth = month
            monthScrollListener?.invoke(month)
        }
    }

    private inline fun updateConfig(change: () -> Unit) {
        change()
        if (startMonth != null) {
            months = generateMonths()
            notifyCalendarChanged()
        }
    }

    private fun applyLayout() {
        if (startMonth == null) return
        // A manager already laid out in this orientation stays: swapping it mid-layout detaches the views it is placing.
        if ((layoutManager as? LinearLayoutManager)?.orientation != orientation) layoutManager = LinearLayoutManager(context, orientation, false)
        if (scrollMode == ScrollMode.PAGED && snapHelper == null) {
            snapHelper = PagerSnapHelper().also { it.attachToRecyclerView(this) }
        } else if (scrollMode != ScrollMode.PAGED) {
            snapHelper?.attachToRecyclerView(null)
            snapHelper = null
        }
    }

    private fun generateMonths(): List<CalendarMonth> {
        val start = startMonth ?: return emptyList()
        val end = endMonth ?: return emptyList()
        return if (hasBoundaries) {
            generateSequence(start) { it.plusMonths(1) }.takeWhile { it <= end }.flatMap { yearMonth ->
                val withInDates = inDateStyle == InDateStyle.ALL_MONTHS || (inDateStyle == InDateStyle.FIRST_MONTH && yearMonth == start)
                val weeks = weeksOf(yearMonth.atDay(1), yearMonth.atEndOfMonth(), withInDates, yearMonth)
                val pages = weeks.chunked(maxRowCount)
                pages.mapIndexed { index, page -> CalendarMonth(yearMonth, page, index, pages.size) }.asSequence()
            }.toList()
        } else {
            val weeks = weeksOf(start.atDay(1), end.atEndOfMonth(), inDateStyle != InDateStyle.NONE, null)
            val pages = weeks.chunked(maxRowCount)
            pages.map { page ->
                val yearMonth = YearMonth.from(page.flatten().first { it.owner == DayOwner.THIS_MONTH }.date)
                CalendarMonth(yearMonth, page, 0, 1)
            }
        }
    }

    /** Weeks covering first..last; days outside are in/out dates, kept or dropped by the styles. */
    private fun weeksOf(first: LocalDate, last: LocalDate, withInDates: Boolean, month: YearMonth?): List<List<CalendarDay>> {
        val offset = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
        var day = first.minusDays(offset.toLong())
        val weeks = mutableListOf<List<CalendarDay>>()
        while (day <= last) {
            weeks.add((0 until 7).map { CalendarDay(day.plusDays(it.toLong()), ownerOf(day.plusDays(it.toLong()), first, last)) })
            day = day.plusWeeks(1)
        }
        if (outDateStyle == OutDateStyle.END_OF_GRID && month != null) {
            while (weeks.size < 6) {
                weeks.add((0 until 7).map { CalendarDay(day.plusDays(it.toLong()), DayOwner.NEXT_MONTH) })
                day = day.plusWeeks(1)
            }
        }
        return weeks.map { week ->
            week.filter { d ->
                when (d.owner) {
                    DayOwner.PREVIOUS_MONTH -> withInDates
                    DayOwner.NEXT_MONTH -> outDateStyle != OutDateStyle.NONE
                    DayOwner.THIS_MONTH -> true
                }
            }
        }.filter { week -> week.isNotEmpty() }
    }

    private fun ownerOf(date: LocalDate, first: LocalDate, last: LocalDate) = when {
        date < first -> DayOwner.PREVIOUS_MONTH
        date > last -> DayOwner.NEXT_MONTH
        else -> DayOwner.THIS_MONTH
    }

    private fun CalendarMonth.days() = weekDays.flatten()

    private inner class MonthAdapter : Adapter<MonthAdapter.MonthHolder>() {
        inner class MonthHolder(val grid: LinearLayout) : ViewHolder(grid)

        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MonthHolder(
            LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
        )

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val binder = dayBinder as DayBinder<ViewContainer>? ?: return
            val grid = holder.grid
            grid.removeAllViews()
            for (week in months[position].weekDays) {
                val row = LinearLayout(grid.context).apply { orientation = LinearLayout.HORIZONTAL }
                // A week without in- or out-dates keeps its cells in their weekday columns.
                val leading = if (week === months[position].weekDays.first()) 7 - week.size else 0
                if (leading > 0 && week.size < 7) row.addView(View(grid.context), LinearLayout.LayoutParams(0, dayHeight, leading.toFloat()))
                for (day in week) {
                    val view = LayoutInflater.from(grid.context).inflate(dayViewResource, row, false)
                    row.addView(view, LinearLayout.LayoutParams(0, dayHeight, 1f))
                    // Each bind inflates new cell views and calls create for every day, so
                    // notifyDayChanged or notifyMonthChanged rebuilds the whole page; the library
                    // creates a container once per cell and rebinds only the changed day.
                    binder.bind(binder.create(view), day)
                }
                val trailing = 7 - week.size - leading
                if (trailing > 0) row.addView(View(grid.context), LinearLayout.LayoutParams(0, dayHeight, trailing.toFloat()))
                grid.addView(row, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
        }
    }
}

/**
 * Only an attribute written in the XML tag is found, by name; a value set through a style or theme
 * is missed, and a missing one gives 0 silently, whereas the library reads cv_dayViewResource as a
 * styled attribute and throws when it is unset.
 */
private fun AttributeSet?.resourceAttribute(name: String): Int =
    this?.let { attrs -> (0 until attrs.attributeCount).firstOrNull { attrs.getAttributeName(it) == name }?.let { attrs.getAttributeResourceValue(it, 0) } } ?: 0
