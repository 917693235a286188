/*
 * Shows a bottom sheet where the user picks a start and an end date on two DatePickers, one
 * visible at a time and switched by tabs, and reports the range to a listener when confirmed. The
 * initial range and an optional day limit come lazily from the fragment's argument bundle.
 * readArguments must run before start or end is read, so onCreate and both public update methods
 * call it first. onCreateDialog builds the dialog and its content once. setupDialog then installs
 * a non-draggable behavior whose state changes drive the showing flag and dismissal. Each picker
 * change stores its date, clamps the other end to the limit and refreshes the range label.
 */
package am.planogr.planogram.view.bottomsheets

import am.planogr.corelib.extensions.daysBetween
import am.planogr.corelib.extensions.endOfDay
import am.planogr.corelib.extensions.format
import am.planogr.corelib.extensions.gone
import am.planogr.corelib.extensions.handleLayout
import am.planogr.corelib.extensions.minusDays
import am.planogr.corelib.extensions.now
import am.planogr.corelib.extensions.plusDays
import am.planogr.corelib.extensions.visible
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.R
import am.planogr.planogram.databinding.FragmentDateRangeSelectionSheetBinding
import am.planogr.planogram.utils.extensions.serverSettings
import am.planogr.planogram.view.DateRangeSelectionResult
import am.planogr.planogram.view.behavior.NoDragBottomSheetBehavior
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import java.util.Calendar
import java.util.Date

class DateRangeBottomSheetSelector : BottomSheetDialogFragment() {

    /**
     * Called from the showing setter with the new visibility.
     */
    var visibilityCb: OnDatePickerVisibilityListener? = null

    /**
     * The listener fires only on a real change, and it runs before the field is assigned, so
     * reading showing inside the callback still gives the old value.
     */
    var showing: Boolean = false
        set(value) {
            if (field != value) {
                visibilityCb?.onVisibilityChanged(value)
            }
            field = value
        }

    /**
     * Invoked only from checkValidDates, and only when end is after start.
     */
    var selectionCb: OnDateSelectionListener? = null

    /**
     * Reading start or end before readArguments has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var start: Date
    private lateinit var end: Date

    private var behavior: BottomSheetBehavior<*>? = null
    private var dialogImpl: Dialog? = null

    /**
     * DEFAULT_RANGE applies only when there is no bundle at all, because getInt on a bundle that
     * lacks the key returns 0.
     */
    private val providedArguments: ProvidedArguments by lazy {
        val date = arguments?.getSerializable(INITIAL_DATE) as? Date ?: now
        val range = arguments?.getInt(INITIAL_RANGE) ?: DEFAULT_RANGE
        val limit = arguments?.getInt(RANGE_LIMIT) ?: DEFAULT_RANGE
        ProvidedArguments(date, range, limit)
    }

    private val initialEnd by lazy {
        providedArguments.initialDate
    }

    /**
     * With newInstance defaults (initialRange 7), the start is seven days before the initial date.
     */
    private val initialStart by lazy {
        providedArguments.initialDate.minusDays(providedArguments.initialRange)
    }

    /**
     * Inflated without a parent and needs a context, so it can only be touched once the fragment
     * is attached.
     */
    private val binding: FragmentDateRangeSelectionSheetBinding by lazy {
        FragmentDateRangeSelectionSheetBinding.inflate(LayoutInflater.from(requireContext()))
    }
    /**
     * -1 means the peek height has not been measured yet.
     */
    private var peekHeightInternal: Int = -1

    //In accordance with Calendar
    private val onStartDateChangeCallback =
        DatePicker.OnDateChangedListener { _, year, monthOfYear, dayOfMonth ->
            start = Calendar.getInstance().apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, monthOfYear)
                set(Calendar.DAY_OF_MONTH, dayOfMonth)
                firstDayOfWeek = serverSettings.startOfWeekDay
            }.time
            // The Calendar keeps the current time of day, and only year, month and day come from
            // the picker. A new start moves end, not start, when the limit is exceeded.
            constrainSpectrum(DateSpectrum.End)
            updateDisplayedDateRange()
        }

    //In accordance with Calendar
    private val onEndDateChangeCallback =
        DatePicker.OnDateChangedListener { _, year, monthOfYear, dayOfMonth ->
            end = Calendar.getInstance().apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, monthOfYear)
                set(Calendar.DAY_OF_MONTH, dayOfMonth)
            }.time
            // A new end moves start back when the limit is exceeded.
            constrainSpectrum(DateSpectrum.Start)
            updateDisplayedDateRange()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds start and end before the dialog builds its label and pickers.
        readArguments()
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Runs after onCreateDialog has set binding.root as the dialog content, and setup depends
        // on its parent.
        setup()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is built once and reused on later calls, so listeners and content are
        // attached only once.
        if (dialogImpl == null) {
            val sheet = super.onCreateDialog(savedInstanceState)
            binding.root.handleLayout {
                updateDisplayedDateRange()
                loadCalendar(DateSpectrum.Start)
                binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // Tabs are told apart by their text, case-insensitively, and "start" is
                        // checked first. Text matching neither word is ignored.
                        tab?.text?.let { text ->
                            when {
                                text.contains("start", true) -> {
                                    loadCalendar(DateSpectrum.Start)
                                }
                                text.contains("end", true) -> {
                                    loadCalendar(DateSpectrum.End)
                                }
                                else -> {
                                }
                            }
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                    }

                })
                when {
                    // A zero or negative limit means no limit, the same rule that
                    // constrainSpectrum uses.
                    providedArguments.rangeLimit > 0 -> {
                        binding.rangeLimitHint.text = sheet.context?.getString(
                            R.string.date_range_picker_limit_hint,
                            providedArguments.rangeLimit
                        )
                        binding.rangeLimitHint.isVisible = true
                    }
                    else -> {
                        binding.rangeLimitHint.isVisible = false
                    }
                }
                binding.closeSheet.setOnClickListener { sheet.dismiss() }
                binding.confirm.setOnClickListener {
                    checkValidDates()
                }
            }


            sheet.apply {
                setContentView(binding.root)
                // Outside touches and ordinary cancel are disabled, and the back key is handled by
                // the key listener below instead.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                // Each show resets the view to the start picker and collapses the sheet.
                setOnShowListener {
                    this@DateRangeBottomSheetSelector.show()
                }
                // Hiding the behavior triggers its state callback, which sets showing to false.
                setOnDismissListener {
                    this@DateRangeBottomSheetSelector.hide()
                }
                setOnKeyListener { dialogInterface, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                        // Dismisses only on key release, so a single back press dismisses once.
                        dialogInterface.dismiss()
                        true
                    } else {
                        false
                    }
                }
            }

            dialogImpl = sheet
        }
        // Non-null here because it was either cached earlier or assigned just above.
        return dialogImpl!!
    }

    private fun setup() {
        // Dangerous cast
        ((binding.root.parent as View).layoutParams as CoordinatorLayout.LayoutParams).behavior =
            NoDragBottomSheetBehavior<View>()
        // BottomSheetBehavior.from must come after the replacement above, otherwise it would
        // return the behavior that was there before.
        val behavior = BottomSheetBehavior.from(binding.root.parent as View)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Every state other than STATE_HIDDEN counts as showing, and reaching hidden
                // dismisses the fragment.
                showing = newState != BottomSheetBehavior.STATE_HIDDEN
                if (!showing) {
                    dismiss()
                }
            }
        })
        behavior.isHideable = true
        binding.root.handleLayout {
            if (peekHeightInternal == -1) {

                // Example: a decor height of 2000, coord bottom of 1500 and confirm height of 120
                // give 2000 − (1500 − 120) = 620. With no activity the value stays -1 and is
                // computed again on the next pass.
                peekHeightInternal = activity?.window?.decorView?.height?.minus(
                    binding.coord.bottom.minus(
                        binding.confirm.height
                    )
                ) ?: -1
            }
            behavior.peekHeight = peekHeightInternal
        }

        this.behavior = behavior
    }

    private fun updateDisplayedDateRange() {
        // Both ends use the same month/day/year pattern, joined by " - ".
        binding.dateRangeLabel.text =
            start.format("MM/dd/yyyy") + " - " + end.format("MM/dd/yyyy")
    }

    /**
     * Exactly one picker is visible at a time. init seeds it with the stored date and its change
     * listener, and maxDate caps selection at the end of today.
     */
    private fun loadCalendar(spectrum: DateSpectrum) {
        when (spectrum) {
            is DateSpectrum.Start -> {
                binding.startPicker.apply {
                    init(
                        start,
                        onStartDateChangeCallback
                    )
                    maxDate = now.endOfDay().time
                    visible()
                    firstDayOfWeek = serverSettings.startOfWeekDay
                }

                binding.endPicker.gone()
            }
            is DateSpectrum.End -> {
                binding.startPicker.gone()
                binding.endPicker.apply {
                    init(
                        end,
                        onEndDateChangeCallback
                    )
                    maxDate = now.endOfDay().time
                    firstDayOfWeek = serverSettings.startOfWeekDay
                    visible()
                }
            }
        }
    }

    private fun show() {
        loadCalendar(DateSpectrum.Start)
        updateDisplayedDateRange()
        // Collapsed shows the sheet at the peek height computed in setup.
        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun hide() {
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * readArguments runs first so that end is initialized before constrainSpectrum compares
     * against it. The label is not refreshed here; show refreshes it later.
     */
    fun updateStartDate(date: Date) {
        readArguments()
        this.start = date
        constrainSpectrum(DateSpectrum.End)
    }

    /**
     * The mirror of updateStartDate: the new end stays and start is pulled forward if the range
     * exceeds the limit.
     */
    fun updateEndDate(date: Date) {
        readArguments()
        this.end = date
        constrainSpectrum(DateSpectrum.Start)
    }

    private fun readArguments() {
        // Logs the parsed arguments, which also forces the lazy value to be read.
        Logger.d("DateRangeSelector", providedArguments.toString())
        if (!::end.isInitialized) {
            end = initialEnd
        }
        if (!::start.isInitialized) {
            start = initialStart
        }
    }

    /**
     * The argument names the end that gets moved. Example: with a limit of 7, when daysBetween
     * reports 9, End sets end to start plus 7 days and Start sets start to end minus 7 days.
     */
    private fun constrainSpectrum(spectrum: DateSpectrum) {
        with(providedArguments.rangeLimit) {
            if (this > 0) {
                when (spectrum) {
                    DateSpectrum.End -> {
                        if (start.daysBetween(end) > this) {
                            end = start.plusDays(this)
                        }
                    }
                    DateSpectrum.Start -> {
                        if (start.daysBetween(end) > this) {
                            start = end.minusDays(this)
                        }
                    }
                }
            }
        }
    }

    private fun checkValidDates() {
        when {
            // Date.after compares full instants, so equal instants are rejected, and on the same
            // day the stored times of day decide the result.
            end.after(start) -> {
                selectionCb?.onDateSelection(
                    DateRangeSelectionResult(
                        start, end
                    )
                )
                // Closes the sheet only after a successful selection, and the toast path leaves it
                // open.
                dismiss()
            }
            else -> {
                Toast.makeText(context, "End date must be after start date", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A data class, so the toString logged in readArguments lists all three values.
     */
    private data class ProvidedArguments(
        val initialDate: Date,
        val initialRange: Int,
        val rangeLimit: Int
    )

    companion object {
        const val TAG = "DateRangeSheet"

        const val INITIAL_DATE = "date"
        const val INITIAL_RANGE = "range"
        const val RANGE_LIMIT = "limit"

        /**
         * Also the newInstance default for rangeLimit, where any value of zero or below disables
         * the limit.
         */
        const val DEFAULT_RANGE = -1

        /**
         * By default the range is the seven days back from now, with no limit.
         */
        @JvmStatic
        fun newInstance(
            initialDate: Date = now,
            initialRange: Int = 7,
            rangeLimit: Int = -1
        ) = DateRangeBottomSheetSelector().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putSerializable(INITIAL_DATE, initialDate)
                bundle.putInt(INITIAL_RANGE, initialRange)
                bundle.putInt(RANGE_LIMIT, rangeLimit)
            }
        }

        /**
         * Identifies which picker to show in loadCalendar and which end constrainSpectrum may
         * move.
         */
        sealed class DateSpectrum {
            object Start : DateSpectrum()
            object End : DateSpectrum()
        }
    }

    /**
     * Receives the confirmed start and end together.
     */
    interface OnDateSelectionListener {
        fun onDateSelection(result: DateRangeSelectionResult)
    }

    /**
     * Implemented by callers that need to know when the sheet appears or disappears.
     */
    interface OnDatePickerVisibilityListener {
        fun onVisibilityChanged(visible: Boolean)
    }
}
