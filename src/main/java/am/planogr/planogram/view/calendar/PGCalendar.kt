/*
 * A calendar widget switches between a full month grid and a single week row, with back and
 * forward arrows, a weekday legend and a header label. The shown period lives in month and
 * startOfWeek, and the selected day lives in date. Each setter for these fields calls
 * updateCalendar, which sets up the CalendarView again, scrolls it to the period and rewrites the
 * header. Subclasses supply the date range, styles and per-day binding. The view expects start()
 * before use, resume() to set it up again, and saveInstanceState/restoreInstanceState to carry the
 * fields across recreation.
 */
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
import am.planogr.corelib.extensions.createDate
import am.planogr.corelib.extensions.endOfWeek
import am.planogr.corelib.extensions.format
import am.planogr.corelib.extensions.monthOfYear
import am.planogr.corelib.extensions.whatYear
import am.planogr.corelib.extensions.handleLayout
import am.planogr.corelib.extensions.isSameDayAs
import am.planogr.corelib.extensions.minusDays
import am.planogr.corelib.extensions.now
import am.planogr.corelib.extensions.plusDays
import am.planogr.corelib.extensions.startOfWeek
import am.planogr.corelib.extensions.toDate
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.calendar.views.DayViewContainer
import am.planogr.planogram.databinding.SocialCalendarBinding
import am.planogr.planogram.fonts.FontHelper
import androidx.core.view.children
import am.planogr.planogram.utils.extensions.constraintToParent
import android.animation.Animator
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textview.MaterialTextView
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.OutDateStyle
import com.kizitonwose.calendarview.model.ScrollMode
import com.kizitonwose.calendarview.ui.DayBinder
import com.talsalio.android.arch.lifecycleaware.StartStopHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.threeten.bp.format.TextStyle
import java.util.Locale

// The server setting is shifted by one; 0 and 7 both map to Sunday.
private val firstDayOfWeek get() = DayOfWeek.of((serverSettings.startOfWeekDay - 1).takeIf { it != 0 && it != 7 } ?: DayOfWeek.SUNDAY.value)

// Swallows move events so the calendar cannot be scrolled by the user.
fun CalendarView.disableTouches(disable: Boolean = true) {
    // Each call adds a new listener and removes none, so a listener added by an earlier call stays
    // active.
    addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Returning true from onInterceptTouchEvent makes RecyclerView send the rest of the
            // gesture to this listener's onTouchEvent, which SimpleOnItemTouchListener leaves
            // empty, so moves never reach the list's scrolling.
            var disallowIntercept = super.onInterceptTouchEvent(rv, e)
            when (disable) {
                true -> {
                    when (e.action) {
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
 * In-dates and out-dates padding the grid from neighbouring months have a different owner, so they
 * return false.
 */
fun CalendarDay.isFromCurrentMonth() = owner == DayOwner.THIS_MONTH

/**
 * YearMonth.from drops the day, so every day of a month maps to the same YearMonth.
 */
fun LocalDate.toYearMonth() = YearMonth.from(this)

fun Date.toYearMonth() = this.toLocalDate().toYearMonth()

/**
 * Custom view class holding calendar view that shows current week/month
 * calendar with arrows for switching between dates.
 *
 * @constructor inflates calendar layout
 * @param context `Context`
 * @param attrs `AttributeSet?` with custom attributes
 * @property orientation `Int` orientation of calendar
 * @property startDate `Date` start date
 * @property endDate `Date` end date
 * @property inDateStyle `InDateStyle` in date style
 * @property outDateStyle `OutDateStyle` out date style
 * @property scrollMode `ScrollMode` scroll mode
 */
abstract class PGCalendar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs),
    StartStopHandler {

    // Only the month and year of this value are read, so its day starts as today but is set to the
    // 1st by scrolling and navigation.
    private var month: Date = now
    private var startOfWeek: Date = now.startOfWeek()

    /**
     * mode of selecting
     */
    var mode: Mode = Month
        set(value) {
            // The animation runs even when the new mode equals the old one; it then animates
            // between equal heights and still rescrolls and rewrites the header when it ends.
            val old = field
            field = value
            updateMode(old, value)
        }

    private var _date: Date = now

    /**
     * selected date
     */
    protected var date: CalendarDay? = null
        set(value) {
            // A non-null day moves startOfWeek to that day's week and rebuilds the calendar; null
            // clears the selection and leaves the shown week as it is.
            field = value
            value?.let { set_date(it.date.toDate()) }
        }

    /**
     * Selected month callback
     */
    var monthChangeCallback: ((Int, Int) -> Unit)? = null

    /**
     * Selected date callback
     */
    var dateChangeCallback: ((Date) -> Unit)? = null

    private val binding = SocialCalendarBinding.inflate(LayoutInflater.from(context), this, true)
    private val containerView = binding.root

    init {
        // This sets a LinearLayoutManager on the CalendarView, which is a RecyclerView.
        binding.calendar.layoutManager = LinearLayoutManager(containerView.context)
        // Adding or removing child views of this layout is animated by the transition.
        layoutTransition = LayoutTransition()
    }

    private fun setMonth(value: Date) {
        month = value
        updateCalendar()
        // The callback receives month and year as given by the corelib extensions, after
        // updateCalendar has been started.
        monthChangeCallback?.invoke(value.monthOfYear, value.whatYear)
    }

    private fun setStartOfWeek(value: Date) {
        startOfWeek = value
        updateCalendar()
    }

    /**
     * get selected date
     */
    val selectedDate: Date? get() = date?.date?.toDate()

    /**
     * get orientation of calendar view
     */
    abstract val orientation: Int

    /**
     * get out date style
     */
    abstract val outDateStyle: OutDateStyle

    /**
     * get in date style
     */
    abstract val inDateStyle: InDateStyle

    /**
     * get start date
     */
    abstract val startDate: Date

    /**
     * get end date
     */
    abstract val endDate: Date

    /**
     * get scroll mode
     */
    abstract val scrollMode: ScrollMode

    /**
     * binds calendar day to a view
     */
    abstract fun bindDay(calendarView: CalendarView, container: DayViewContainer, day: CalendarDay)

    /**
     * whether the calendar has boundaries
     */
    abstract fun hasBoundaries(): Boolean

    // This sets the selected date and moves the shown week to its startOfWeek, which also calls
    // updateCalendar.
    private fun set_date(value: Date) {
        _date = value
        setStartOfWeek(value.startOfWeek())
    }

    /**
     * used to disable touch events
     */
    fun disableTouches(disable: Boolean = true) = binding.calendar.disableTouches(disable)

    /**
     * refresh calendar view
     */
    fun refresh() {
        containerView.handleLayout {
            // Only the month held in month is rebound; cells of other months are not refreshed.
            binding.calendar.notifyMonthChanged(month.toYearMonth())
        }
    }

    /**
     * used to save calendar state
     */
    fun saveInstanceState(outState: Bundle) {
        // These keys must match the ones read in restoreInstanceState.
        outState.putSerializable("month", month)
        outState.putParcelable("mode", mode)
        outState.putSerializable("startOfWeek", startOfWeek)
        outState.putSerializable("date", date)
    }

    /**
     * used to restore last instance of calendar view.
     */
    fun restoreInstanceState(savedInstanceState: Bundle?) {
        // Restore order matters because each setter rebuilds the calendar, and date overwrites the
        // saved startOfWeek with the week of the restored day. mode goes last so its animation
        // starts from the mode in force during the earlier steps.
        savedInstanceState?.let {
            (it.getSerializable("month") as? Date)?.let { value -> setMonth(value) }
            (it.getSerializable("startOfWeek") as? Date)?.let { value -> setStartOfWeek(value) }
            (it.getSerializable("date") as? CalendarDay)?.let { value -> date = value }
            it.getParcelable<Mode>("mode")?.let { value -> mode = value }
        }
    }

    private fun bindDayView() {
        val calendarView = binding.calendar
        calendarView.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                // select today when nothing is selected yet
                if (date == null && day.date.toDate().isSameDayAs(now)) {
                    date = day
                }
                // Subclasses draw the cell after the default selection has been applied.
                bindDay(calendarView, container, day)
            }
        }

        // The abstract properties are read each time start() runs, so subclass values must be
        // ready by then.
        calendarView.orientation = orientation
        calendarView.hasBoundaries = hasBoundaries()
        calendarView.scrollMode = scrollMode
        calendarView.inDateStyle = inDateStyle
        calendarView.outDateStyle = outDateStyle

        // Scrolling stores the first day of the visible month and reports its month and year
        // through monthChangeCallback. The month already stored is skipped: setMonth's own setup
        // and scroll report it again.
        calendarView.monthScrollListener = {
            val date = it.yearMonth.atDay(1)
            if (it.yearMonth != month.toYearMonth()) setMonth(date.toDate())
        }
    }

    private fun bindNavigation() {
        binding.back.setOnClickListener {
            if (mode is Month) {
                // LocalDate.minusMonths clamps to the month's last day, so the 31st minus one
                // month lands on the last day of a shorter month; only month and year are used
                // afterwards.
                setMonth(month.toLocalDate().minusMonths(1).toDate())
            } else {
                // Stepping back 7 days lands in the previous week, and startOfWeek() is applied
                // again to set the result to that week's first day.
                setStartOfWeek(startOfWeek.minusDays(7).startOfWeek())
            }
        }
        binding.forward.setOnClickListener {
            if (mode is Month) {
                setMonth(month.toLocalDate().plusMonths(1).toDate())
            } else {
                setStartOfWeek(startOfWeek.plusDays(7).startOfWeek())
            }
        }
    }

    private fun updateCalendar() {
        containerView.handleLayout {
            val calendarView = binding.calendar
            // setup runs on every update with the whole startDate to endDate range, and
            // firstDayOfWeek is read again each time, so a changed server setting applies on the
            // next update.
            calendarView.setup(
                startDate.toYearMonth(),
                endDate.toYearMonth(),
                firstDayOfWeek
            )

            val yearMonth = month.toYearMonth()

            if (mode is Month) {
                // Month mode always scrolls to the 1st of the stored month.
                val date = yearMonth.atDay(1)
                calendarView.scrollToDate(date)
            } else {
                // Week mode scrolls to the first day of the stored week, even when that week began
                // in the previous month.
                val startOfWeek = startOfWeek
                if (startOfWeek.monthOfYear == month.monthOfYear) {
                    calendarView.scrollToDate(startOfWeek.toLocalDate())
                } else {
                    calendarView.scrollToDate(startOfWeek.toLocalDate())
                }
            }
            updateHeader()
        }
    }

    private fun updateMode(from: Mode, to: Mode) {
        val calendar = binding.calendar
        // Month mode is dayHeight times its row count, and week mode is one row. For example,
        // dayHeight 48 and 6 rows animate from 288 to 48.
        val heightBefore = if (from is Month) {
            calendar.dayHeight * from.rows
        } else {
            calendar.dayHeight
        }

        val heightAfter = if (to is Week) {
            calendar.dayHeight
        } else {
            calendar.dayHeight * to.rows
        }

        calendar.handleLayout {
            ValueAnimator.ofInt(heightBefore, heightAfter).apply {
                duration = 250
                addUpdateListener {
                    // The layoutParams cast assumes the calendar sits in a LinearLayout; under any
                    // other parent it throws ClassCastException.
                    val params = calendar.layoutParams as LinearLayout.LayoutParams
                    params.height = it.animatedValue as Int
                    calendar.layoutParams = params
                }
                // apply month rules before expanding
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) = Unit
                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationStart(animation: Animator) {
                        // Month rules are set when the animation starts, so the extra rows exist
                        // while the view grows.
                        if (to !is Week) {
                            calendar.inDateStyle = InDateStyle.ALL_MONTHS
                            calendar.maxRowCount = to.rows
                            calendar.hasBoundaries = to.boundaries
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {}
                })
                // apply week rules after collapsing and scroll to the shown period
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) = Unit
                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationStart(animation: Animator) = Unit
                    override fun onAnimationEnd(animation: Animator) {
                        // Week rules are set only after the view has shrunk, so rows do not vanish
                        // before the height reaches one row.
                        if (to is Week) {
                            calendar.inDateStyle = InDateStyle.FIRST_MONTH
                            calendar.maxRowCount = to.rows
                            calendar.hasBoundaries = to.boundaries
                        }
                        if (to is Week) {
                            calendar.scrollToDate(startOfWeek.toLocalDate())
                        } else {
                            // Month mode scrolls to the month containing startOfWeek, not to the
                            // value in month.
                            calendar.scrollToMonth(startOfWeek.toYearMonth())
                        }
                        updateHeader()
                    }
                })
                start()
            }
        }
    }

    internal fun updateHeader() {
        binding.label.text = if (mode is Month) {
            // The month name and year are built from the 1st of the stored month.
            createDate(1, month.monthOfYear, month.whatYear)
                .format("MMMM yyyy")
        } else {
            // Both ends come from startOfWeek through the corelib week extensions and are joined
            // with " - " in MM/dd/yyyy form.
            val start = startOfWeek.startOfWeek()
            val end = startOfWeek.endOfWeek()
            "${start.format("MM/dd/yyyy")} - ${end.format("MM/dd/yyyy")}"
        }
    }

    private fun createLegend() {
        val dateLegend = binding.dateLegend
        // Old labels are removed so that a repeated start() does not add a second set of seven.
        dateLegend.removeAllViews()

        // create new legend views
        for (index in 0 until 7) {
            // DayOfWeek.plus wraps around, so a first day of MONDAY gives SUNDAY at index 6. A
            // server startOfWeekDay of 2 maps to MONDAY, and 1 or 8 map to SUNDAY.
            val day = firstDayOfWeek.plus(index.toLong())
            MaterialTextView(dateLegend.context).apply {
                id = ViewCompat.generateViewId()
                text = day.getDisplayName(TextStyle.SHORT, Locale.getDefault()).uppercase(Locale.getDefault())
                textSize = 12f
                // The font loads in a coroutine, so each label draws with the default typeface
                // until the Main dispatcher sets the loaded one.
                GlobalScope.launch(Dispatchers.Main) {
                    typeface = FontHelper.instance.loadFont(FontHelper.CustomFont.OPEN_SANS_SEMI_BOLD)
                }
            }.apply {
                dateLegend.addView(this)
            }
        }

        // reference legend views in the group
        binding.dateLegendGroup.referencedIds = binding.dateLegend.children
            .map { it.id }.toList().toIntArray()

        // set ui constraints
        ConstraintSet().apply {
            clone(binding.dateLegend)
            // CHAIN_SPREAD_INSIDE pins the first and last labels to the parent's edges and spreads
            // the others evenly between them.
            createHorizontalChain(
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                binding.dateLegendGroup.referencedIds,
                null,
                ConstraintSet.CHAIN_SPREAD_INSIDE
            )
            binding.dateLegend.children.forEach { it.constraintToParent(binding.dateLegend, true) }
            applyTo(binding.dateLegend)
        }
    }

    /**
     * set widget to initial state
     */
    override fun start() {
        Logger.i("SocialCalendar", "start()")
        // The day binder, legend and arrow listeners are installed before updateCalendar sets up
        // and scrolls the calendar.
        bindDayView()
        createLegend()
        bindNavigation()
        updateCalendar()
    }

    /**
     * refresh calendar on resume
     */
    override fun resume() {
        Logger.i("SocialCalendar", "resume()")
        // Resuming sets up the calendar again with the current range and first weekday; the legend
        // is rebuilt only in start().
        updateCalendar()
    }

    // Stopping detaches nothing, so listeners and callbacks stay attached.
    override fun stop() = Unit
}
