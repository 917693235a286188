/*
 * A bottom-sheet dialog for picking a date range. Two DatePickers share one inflated view, and
 * tabs switch between them. The end date starts at the argument date, and the start date starts
 * initialRange days before it. Each picker change stores its date, pulls the opposite end within
 * rangeLimit when that limit is positive, and refreshes the label. Confirm passes a
 * DateRangeSelectionResult to selectionCb only when end is after start. start and end must be
 * filled by readArguments, through onCreate or an update method, before the lazy content view runs
 * its layout block.
 */
package am.planogr.planogram.view

import android.widget.DatePicker
import java.util.Calendar
import java.util.Date
import am.planogr.corelib.extensions.daysBetween
import am.planogr.corelib.extensions.endOfDay
import am.planogr.corelib.extensions.format
import am.planogr.corelib.extensions.now
import am.planogr.corelib.extensions.gone
import am.planogr.corelib.extensions.handleLayout
import am.planogr.corelib.extensions.minusDays
import am.planogr.corelib.extensions.plusDays
import am.planogr.corelib.extensions.visible
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.R
import am.planogr.planogram.utils.extensions.serverSettings
import am.planogr.planogram.view.behavior.NoDragBottomSheetBehavior
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import kotlin.jvm.JvmStatic

/**
 * The inner init call has four arguments, so it resolves to the platform member, not to this
 * extension. The Calendar month is zero-based, which is what DatePicker expects. A null cb
 * installs no listener.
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

class DateRangeBottomSheetSelector : BottomSheetDialogFragment() {

    companion object {
        const val INITIAL_DATE = "date"
        const val INITIAL_RANGE = "range"
        const val RANGE_LIMIT = "limit"
        /**
         * -1 serves both as the missing-argument range and as "no limit", because
         * constrainSpectrum acts only on limits above zero.
         */
        const val DEFAULT_RANGE = -1
        const val TAG = "DateRangeSheet"

        /**
         * Creates a new instance of this fragment.
         *
         * @param initialDate Date the selected range ends on.
         * @param initialRange Number of days the initial range starts before [initialDate].
         * @param rangeLimit Maximum number of days between start and end; not limited if not positive.
         * @return A new instance of fragment DateRangeBottomSheetSelector.
         */
        @JvmStatic
        fun newInstance(
            initialDate: Date = now,
            initialRange: Int = 7,
            rangeLimit: Int = DEFAULT_RANGE
        ) = DateRangeBottomSheetSelector()
            .apply {
                arguments = Bundle().apply {
                    putSerializable(INITIAL_DATE, initialDate)
                    putInt(INITIAL_RANGE, initialRange)
                    putInt(RANGE_LIMIT, rangeLimit)
                }
            }

        /**
         * Names which end of the range to show or to move. Start and End are singletons, so the ==
         * checks in constrainSpectrum compare identity.
         */
        sealed class DateSpectrum {
            object Start : DateSpectrum()
            object End : DateSpectrum()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills start and end before any dialog or view code reads the lateinit dates.
        readArguments()
    }

    fun interface OnDatePickerVisibilityListener {
        fun onVisibilityChanged(visible: Boolean)
    }

    fun interface OnDateSelectionListener {
        fun onDateSelection(result: DateRangeSelectionResult)
    }

    /**
     * getInstance keeps the current time of day, so start carries that time, not midnight. After
     * the change, end is pulled back if the range now exceeds the limit.
     */
    private val onStartDateChangeCallback =
        DatePicker.OnDateChangedListener { datePicker, year, month, day ->
            val provider = Calendar.getInstance().apply {
                set(YEAR, year)
                set(MONTH, month)
                set(DAY_OF_MONTH, day)
                firstDayOfWeek = serverSettings.startOfWeekDay
            }
            start = provider.time
            // For example, with a limit of 7, a start change that leaves end more than 7 days
            // later sets end to start.plusDays(7). The end picker shows this only after it is
            // loaded again.
            constrainSpectrum(DateSpectrum.End)
            updateDisplayedDateRange()
        }

    private val onEndDateChangeCallback =
        DatePicker.OnDateChangedListener { datePicker, year, month, day ->
            val provider = Calendar.getInstance().apply {
                set(YEAR, year)
                set(MONTH, month)
                set(DAY_OF_MONTH, day)
            }
            end = provider.time
            // Mirrors the start callback: the start date moves to end.minusDays(limit) when the
            // range is too long.
            constrainSpectrum(DateSpectrum.Start)
            updateDisplayedDateRange()
        }

    /**
     * -1 means not yet measured. It is also BottomSheetBehavior.PEEK_HEIGHT_AUTO, so an unmeasured
     * sheet uses the automatic peek.
     */
    private var peekHeightInternal: Int = -1
    /**
     * Stays null until setup runs, so show and hide do nothing before then.
     */
    private var behavior: BottomSheetBehavior<*>? = null

    var selectionCb: OnDateSelectionListener? = null
    var visibilityCb: OnDatePickerVisibilityListener? = null
    /**
     * Notifies visibilityCb only when the value really changes, so repeated sheet states don't
     * fire it twice.
     */
    var showing: Boolean = false
        set(value) {
            if (field != value) {
                visibilityCb?.onVisibilityChanged(value)
            }
            field = value
        }


    private data class ProvidedArguments(
        val initialDate: Date,
        val initialRange: Int,
        val rangeLimit: Int
    )

    /**
     * Computed once on first access. If arguments is null, it falls back to now and DEFAULT_RANGE.
     * When arguments exist but lack a key, Bundle.getInt returns 0 and the Elvis fallback does not
     * apply.
     */
    private val providedArguments by lazy {
        ProvidedArguments(
            initialDate = arguments?.getSerializable(INITIAL_DATE) as? Date
                ?: now,
            initialRange = arguments?.getInt(INITIAL_RANGE) ?: DEFAULT_RANGE,
            rangeLimit = arguments?.getInt(RANGE_LIMIT) ?: DEFAULT_RANGE
        )
    }

    private val _end: Date by lazy { providedArguments.initialDate }

    /**
     * Working dates changed by the pickers and the update methods. Reading them before
     * readArguments throws UninitializedPropertyAccessException.
     */
    private lateinit var end: Date
    private lateinit var start: Date

    /**
     * With the default initialRange of 7, this is initialDate.minusDays(7).
     */
    private val _start: Date by lazy {
        providedArguments.initialDate.minusDays(providedArguments.initialRange)
    }

    /**
     * Inflated once with no parent. The dialog then adopts it, so it must only ever be attached to
     * that one dialog.
     */
    private val contentView: ConstraintLayout by lazy {
        (LayoutInflater.from(context)
            .inflate(R.layout.fragment_date_range_selection_sheet, null, false) as ConstraintLayout)
            .also { layout ->
                layout.handleLayout {
                    updateDisplayedDateRange()
                    loadCalendar(DateSpectrum.Start)

                    it.findViewById<TabLayout>(R.id.tabs).addOnTabSelectedListener(object :
                        TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            tab?.let {
                                // Tabs are matched by text, ignoring case. "start" is checked
                                // first, and text containing neither word changes nothing.
                                if (it.text?.contains("start", true) == true) {
                                    loadCalendar(DateSpectrum.Start)
                                } else if (it.text?.contains("end", true) == true) {
                                    loadCalendar(DateSpectrum.End)
                                }
                            }
                        }

                        override fun onTabReselected(tab: TabLayout.Tab?) = Unit

                        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
                    })
                    // The hint shows only for a positive limit, matching when constrainSpectrum
                    // clamps.
                    if (providedArguments.rangeLimit > 0) {
                        it.findViewById<MaterialTextView>(R.id.range_limit_hint).text =
                            context?.getString(
                                R.string.date_range_picker_limit_hint,
                                providedArguments.rangeLimit
                            )
                        it.findViewById<MaterialTextView>(R.id.range_limit_hint).visibility =
                            View.VISIBLE

                    } else {
                        it.findViewById<MaterialTextView>(R.id.range_limit_hint).visibility =
                            View.GONE
                    }

                    it.findViewById<AppCompatImageView>(R.id.close_sheet)
                        .setOnClickListener {
                            dismiss()
                        }

                    it.findViewById<ExtendedFloatingActionButton>(R.id.confirm)
                        .setOnClickListener {
                            checkValidDates()
                        }
                }
            }
    }

    /**
     * DialogFragment calls this after onCreateDialog, so contentView already has the sheet
     * container as its parent, which setup needs.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        setup()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Moves the sheet to hidden before the fragment finishes dismissing.
        hide()
        super.onDismiss(dialog)
    }

    private var dialogImpl: Dialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The dialog is built once and reused. This keeps the single contentView inside one
        // dialog, because a view cannot have two parents.
        if (dialogImpl == null) {

            dialogImpl = super.onCreateDialog(savedInstanceState)

            dialogImpl?.let {
                it.setContentView(contentView)
                // Cancel and outside touches are off, so the back key is handled by the key
                // listener below.
                it.setCancelable(false)
                it.setCanceledOnTouchOutside(false)
                it.setOnShowListener {
                    show()
                }
                it.setOnDismissListener {
                    hide()
                }
                it.setOnKeyListener { di, i, event ->
                    if (i == KeyEvent.KEYCODE_BACK) {
                        // Back dismisses only on ACTION_UP and consumes it. ACTION_DOWN returns
                        // false, so one press dismisses once.
                        when (event.action) {
                            KeyEvent.ACTION_UP -> {
                                di.dismiss()
                                true
                            }
                            else -> false
                        }
                    } else false
                }
            }
        }
        return dialogImpl!!
    }

    private fun setup() {
        //  bottomsheet
        val params = ((contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams)
        // Replaces the sheet's behavior. BottomSheetBehavior.from on the next line returns this
        // instance, and it throws unless the instance is a BottomSheetBehavior.
        params.behavior = NoDragBottomSheetBehavior<View>()
        val bsBehaviour = BottomSheetBehavior.from(contentView.parent as View)
        bsBehaviour.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                //state is set here
                showing = newState != BottomSheetBehavior.STATE_HIDDEN

                if (!showing) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
        // Needed so that hide() can set STATE_HIDDEN.
        bsBehaviour.isHideable = true
        contentView.handleLayout {
            // Measured only once. If the activity or window is missing, it stays -1 and is tried
            // again on the next layout.
            if (peekHeightInternal == -1) {
                val screenHeight = activity?.window?.decorView?.height
                peekHeightInternal = screenHeight?.run {
                    val belowHeight =
                        contentView.findViewById<ConstraintLayout>(R.id.coord).bottom - contentView.findViewById<ExtendedFloatingActionButton>(
                            R.id.confirm
                        ).height
                    // For example, a 2000 px decor view with coord.bottom 900 and a 150 px confirm
                    // button gives belowHeight 750 and a peek of 1250.
                    this - belowHeight
                } ?: -1
            }
            bsBehaviour.peekHeight = peekHeightInternal
        }
        behavior = bsBehaviour
    }

    private fun updateDisplayedDateRange() {
        // Both dates are written with the pattern MM/dd/yyyy, joined by " - ".
        contentView.findViewById<MaterialTextView>(R.id.date_range_label)
            .text =
            StringBuilder().append(start.format("MM/dd/yyyy"))
                .append(" - ")
                .append(end.format("MM/dd/yyyy"))
                .toString()
    }

    /**
     * Each call loads the picker again from the current start or end, so clamped dates appear when
     * tabs switch. maxDate is the end of today, which blocks future days. Only one picker stays
     * visible.
     */
    private fun loadCalendar(spectrum: DateSpectrum) {
        if (spectrum is DateSpectrum.Start) {
            contentView.findViewById<DatePicker>(R.id.start_picker).init(
                start,
                onStartDateChangeCallback
            )
            contentView.findViewById<DatePicker>(R.id.start_picker)
                .maxDate = now.endOfDay().time

            contentView.findViewById<DatePicker>(R.id.start_picker).visible()

            contentView.findViewById<DatePicker>(R.id.start_picker)
                .firstDayOfWeek = serverSettings.startOfWeekDay

            contentView.findViewById<DatePicker>(R.id.end_picker).gone()
        } else if (spectrum is DateSpectrum.End) {
            contentView.findViewById<DatePicker>(R.id.start_picker).gone()
            contentView.findViewById<DatePicker>(R.id.end_picker).init(
                end,
                onEndDateChangeCallback
            )
            contentView.findViewById<DatePicker>(R.id.end_picker)
                .maxDate = now.endOfDay().time
            contentView.findViewById<DatePicker>(R.id.end_picker)
                .firstDayOfWeek = serverSettings.startOfWeekDay
            contentView.findViewById<DatePicker>(R.id.end_picker).visible()
        }
    }

    /**
     * Runs when the dialog is shown. It always opens on the start picker and collapses the sheet
     * to its peek height.
     */
    private fun show() {
        loadCalendar(DateSpectrum.Start)
        updateDisplayedDateRange()
        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun hide() {
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Can be called before onCreate: readArguments first fills end, then the limit clamps end
     * against the new start. The label and pickers refresh on the next show or tab change.
     */
    fun updateStartDate(date: Date) {
        readArguments()
        start = date
        constrainSpectrum(DateSpectrum.End)
    }

    fun updateEndDate(date: Date) {
        readArguments()
        end = date
        constrainSpectrum(DateSpectrum.Start)
    }

    /**
     * Fills only fields still unset, so dates passed earlier through the update methods survive
     * onCreate. The log line also forces providedArguments.
     */
    private fun readArguments() {
        Logger.d("DateRangeSelector", "$providedArguments")
        if (!::end.isInitialized) end = _end
        if (!::start.isInitialized) start = _start
    }

    /**
     * spectrum is the side that moves. A limit of zero or less leaves both dates unchanged. Order
     * is not enforced here, because checkValidDates rejects it.
     */
    private fun constrainSpectrum(spectrum: DateSpectrum) {
        val limit = providedArguments.rangeLimit
        if (limit > 0) {
            if (spectrum  == DateSpectrum.End) {
                if (start.daysBetween(end) > limit) {
                    end = start.plusDays(limit)
                }
            } else if (spectrum == DateSpectrum.Start) {
                if (start.daysBetween(end) > limit) {
                    start = end.minusDays(limit)
                }
            }
        }
    }

    private fun checkValidDates() {
        // Strict comparison of full timestamps: equal values fail and show the toast, and the
        // sheet stays open.
        if (end.after(start)) {
            selectionCb?.onDateSelection(DateRangeSelectionResult(start, end))
            dismiss()
        } else
            Toast.makeText(context, "End date must be after start date", Toast.LENGTH_SHORT).show()
    }
}
