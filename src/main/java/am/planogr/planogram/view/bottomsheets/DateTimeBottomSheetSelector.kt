/*
 * Shows a bottom sheet where the user picks a day on a calendar and a time on a time picker,
 * optionally with a carousel of quick schedule suggestions, and reports the pick through a
 * listener. newInstance writes the options into the fragment arguments, and they are read once
 * into a lazy snapshot. The mutable date field then holds the current pick, and the calendar
 * listener, the time listener and the carousel all write into it. The dialog and its content view
 * are built once and reused. setupDialog installs the non-draggable sheet behavior and the
 * visibility rules, and each show reloads both pickers from date. Saving checks the future or past
 * rule before calling back and dismissing.
 */
package am.planogr.planogram.view.bottomsheets

import am.planogr.corelib.extensions.dayOfWeek
import am.planogr.corelib.extensions.hourOfDay
import am.planogr.corelib.extensions.minuteOfHour
import am.planogr.corelib.extensions.now
import am.planogr.corelib.extensions.gone
import am.planogr.corelib.extensions.handleLayout
import am.planogr.corelib.extensions.isGone
import am.planogr.corelib.extensions.visible
import am.planogr.corelib.model.QuickScheduleType
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.R
import am.planogr.planogram.activityresult.hubspot.HubspotLandingPage
import am.planogr.planogram.databinding.FragmentScheduleSheetBinding
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.schedule.quick.view.carousel.QuickScheduleCarouselView
import am.planogr.planogram.schedule.quick.view.create.QuickScheduleCreationActivity
import am.planogr.planogram.stats.events.Tracks
import am.planogr.planogram.upgrade.QuickScheduleUpgradeModal
import am.planogr.planogram.upgrade.UpgradePlanActivity
import am.planogr.planogram.utils.extensions.getColorFromAttr
import am.planogr.planogram.utils.extensions.serverSettings
import am.planogr.planogram.utils.extensions.isUserOnFreePlan
import am.planogr.planogram.utils.extensions.isUserOnPersonalPlan
import am.planogr.planogram.utils.extensions.setNavigationBarColor
import am.planogr.planogram.view.behavior.NoDragBottomSheetBehavior

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.LinearLayout
import android.widget.TimePicker
import android.widget.Toast

import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.talsalio.android.arch.PGLifecycleObserver

import java.util.Calendar
import java.util.Date

/**
 * Callers set selectionCallback and visibilityCallback after newInstance. They are plain fields,
 * not arguments, so they are not restored if the fragment is recreated.
 */
open class DateTimeBottomSheetSelector : BottomSheetDialogFragment() {

    /**
     * Fired by the showing setter only when the value actually flips.
     */
    interface OnDatePickerVisibilityListener {
        fun onVisibilityChanged(visible: Boolean)
    }

    /**
     * saveSelection calls onDateSelection with the pick and whether it came from a suggestion.
     * onCancel is called only from the header cancel button.
     */
    interface OnDateSelectionListener {
        fun onDateSelection(result: DateSelectionResult)

        fun onCancel()
    }

    var selectionCallback: OnDateSelectionListener? = null

    var visibilityCallback: OnDatePickerVisibilityListener? = null

    /**
     * Immutable snapshot of the arguments bundle. Later code reads options from here rather than
     * from arguments.
     */
    private data class ProvidedArguments(
        val initialDate: Date,
        val minDate: Date?,
        val maxDate: Date?,
        val onlyAllowFuture: Boolean,
        val disAllowFuture: Boolean,
        val suggestionsEnabled: Boolean,
        val suggestionType: QuickScheduleType,
        val calendarEnabled: Boolean,
        val timePickerEnabled: Boolean,
    )

    /**
     * Read all the args we need once explicitly so we don't worry about it later
     */
    private val providedArguments by lazy {
        /**
         * A missing or non-Date initial date falls back to now. Min and max stay null when absent,
         * and newInstance writes null when no bound is given.
         */
        val initialDate = arguments?.getSerializable(INITIAL_DATE) as? Date ?: now
        val minDate = arguments?.getSerializable(MINIMUM_DATE) as? Date
        val maxDate = arguments?.getSerializable(MAXIMUM_DATE) as? Date
        /**
         * getBoolean yields false for an absent key, so the elvis only covers a missing bundle.
         */
        val onlyAllowFuture = arguments?.getBoolean(ONLY_ALLOW_FUTURE) ?: false
        val disAllowFuture = arguments?.getBoolean(DISALLOW_FUTURE) ?: false
        val suggestionsEnabled = arguments?.getBoolean(SUGGESTIONS_ENABLED) ?: false
        /**
         * With no bundle, -1 is passed to fromTypeInt. With a bundle but no key, getInt gives 0.
         */
        val suggestionType =
            QuickScheduleType.fromTypeInt(
                arguments?.getInt(SUGGESTIONS_TYPE) ?: -1,
            )
        /**
         * The hide flags are inverted, so hide_date=true gives calendarEnabled=false. A missing
         * bundle enables both the calendar and the time picker.
         */
        val calendarEnabled = arguments?.getBoolean(HIDE_DATE)?.not() ?: true
        val timePickerEnabled = arguments?.getBoolean(HIDE_TIME)?.not() ?: true

        ProvidedArguments(
            initialDate,
            minDate,
            maxDate,
            onlyAllowFuture,
            disAllowFuture,
            suggestionsEnabled,
            suggestionType,
            calendarEnabled,
            timePickerEnabled,
        )
    }

    /**
     * Default args that will be used in this creation process unless overridden
     */
    private val _date by lazy { providedArguments.initialDate }

    /**
     * These are the argument defaults. readArguments or setup copies them into the nullable fields
     * when those fields are still null.
     */
    private val _calendarEnabled by lazy { providedArguments.calendarEnabled }

    private val _timepickerEnabled by lazy { providedArguments.timePickerEnabled }

    /**
     * Currently selected date, only read from the arguments if not set yet
     */
    private lateinit var date: Date

    /**
     * Created on first use. loadSuggestions adds it and onDismiss removes it.
     */
    private val pgLifecycleObserver by lazy {
        PGLifecycleObserver(lifecycle)
    }

    /**
     * Mirrors whether the sheet is in any state other than hidden, as written by the bottom sheet
     * callback.
     */
    var showing: Boolean = false
        set(value) {
            // The callback runs before field is updated, so it fires once per change. For example,
            // false to true notifies, but a repeated true does not.
            if (field != value) {
                visibilityCallback?.onVisibilityChanged(value)
            }
            field = value
        }

    /**
     * Defaults for the header. Override if these used for a custom feature
     */
    var headerTitle: String = "Schedule"
    /**
     * Both titles are read inside contentView's handleLayout block, so change them before
     * onCreateDialog builds the content.
     */
    var confirmationTitle = "Select Time"

    /**
     * Dialog implementation, created once and reused
     */
    private var dialogImpl: Dialog? = null

    /**
     * Peek height, measured once from the layout
     */
    private var peekHeightInternal: Int = -1

    /*
     * Bottom sheet behavior to control expansion, hiding, etc
     */
    private var behavior: BottomSheetBehavior<*>? = null

    /*
     * Maintain whether or not a quick schedule was selected to infer user's intention
     */
    private var quickScheduleSelected: Boolean = false

    /**
     * Specify whether or not to show the timepicker
     */
    private var timePickerEnabled: Boolean? = null

    /**
     * Specify whether or not to display the calendar and remove it from view if not required.
     */
    private var calendarEnabled: Boolean? = null

    /**
     * Calendar view most recently added by loadCalendar, replaced on each load
     */
    private var loadedCalendarView: CalendarView? = null

    /**
     * Watch for date changes from CalendarView
     */
    private val dateChangeListener = CalendarView.OnDateChangeListener { _, year, month, day ->
        val cal = Calendar.getInstance()
        // CalendarView months are zero-based like Calendar.MONTH, so month is stored unchanged.
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, month)
        cal.set(Calendar.DAY_OF_MONTH, day)

        // Copy over hh:mm
        cal.set(Calendar.HOUR_OF_DAY, date.hourOfDay)
        // Keeps the current hour and minute so picking a day does not reset the time. For example,
        // 14:30 on the 3rd becomes 14:30 on the 9th after tapping the 9th.
        cal.set(Calendar.MINUTE, date.minuteOfHour)

        date = cal.time

        // A manual day change drops any suggestion choice and reloads the carousel for the new
        // day.
        if (providedArguments.suggestionsEnabled) {
            quickScheduleSelected = false
            binding.qsCarousel.loadScheduleForDay(date)
        }
    }

    /**
     * Watch for time changes
     */
    private val timeChangedListener =
        TimePicker.OnTimeChangedListener { timePicker, hh, mm ->
            val cal = Calendar.getInstance()
            // Starts from date so the day, seconds and milliseconds are kept and only the hour and
            // minute change.
            cal.time = date
            cal.set(Calendar.HOUR_OF_DAY, hh)
            cal.set(Calendar.MINUTE, mm)
            date = cal.time

            // Changing the time by hand clears the suggestion flag and deselects the carousel
            // item, so the result reports a manual pick.
            if (providedArguments.suggestionsEnabled) {
                quickScheduleSelected = false
                binding.qsCarousel.deselect()
            }
        }

    /**
     * Inflated without a parent. contentView and every listener share this single binding.
     */
    private val binding by lazy {
        FragmentScheduleSheetBinding.inflate(LayoutInflater.from(requireContext()))
    }

    private val contentView by lazy {
        // The root must be a LinearLayout or this cast throws.
        val dialog = binding.root as LinearLayout

        dialog.handleLayout {
            // Populate the calendar and the time picker
            loadCalendar()
            loadTime()

            // Set text based on settings
            binding.headerTitle.setText(headerTitle)

            // Attach listeners
            binding.headerCancel.setOnClickListener { cancelSelection() }
            binding.headerSave.setOnClickListener { saveSelection() }

            // The carousel header text depends on whether the suggestion type is Grid.
            if (providedArguments.suggestionsEnabled) {
                binding.qsCarousel.run {
                    setHeaderTitle(
                        if (providedArguments.suggestionType is QuickScheduleType.Grid) {
                            getString(R.string.qs_carousel_header_grid)
                        } else {
                            getString(R.string.qs_carousel_header)
                        },
                    )
                }
            }

            binding.confirm.setText(confirmationTitle)
            // Both the confirm button and the header save button go through saveSelection, so they
            // apply the same date rules.
            binding.confirm.setOnClickListener {
                saveSelection()
            }
        }

        dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created, because setStyle only affects dialogs made after
        // it.
        setStyle(STYLE_NORMAL, com.talsalio.android.theme.R.style.AppBottomSheetDialogTheme)
        // Forces the lazy argument snapshot and seeds date and the two visibility flags.
        readArguments()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Returns the cached dialog when one exists, so the lazily built content view is never
        // attached to a second dialog.
        return dialogImpl
            ?: BottomSheetDialog(requireContext()).apply {
                setContentView(contentView)
                // Taps outside the sheet do not cancel it.
                setCanceledOnTouchOutside(false)

                // Each time the dialog shows, the pickers are reloaded from date and the sheet
                // collapses to its peek height.
                setOnShowListener { this@DateTimeBottomSheetSelector.show() }
            }.also { dialogImpl = it }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A back-press cancel ends here, and selectionCallback is not notified on this path.
        dialog.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Pairs with addObserver in loadSuggestions.
        pgLifecycleObserver.removeObserver()
    }

    private fun cancelSelection() {
        // The listener is told first, then the dialog is dismissed.
        selectionCallback?.onCancel()
        dialogImpl?.dismiss()
    }

    private fun saveSelection() {
        // onlyAllowFuture is checked first, so when both flags are set disAllowFuture is ignored.
        // For example, with onlyAllowFuture, a date one minute ahead is returned. A date equal to
        // now shows a toast and the sheet stays open.
        if (providedArguments.onlyAllowFuture) {
            when {
                date.after(now) -> {
                    selectionCallback?.onDateSelection(
                        DateSelectionResult(date, quickScheduleSelected),
                    )
                    dialogImpl?.dismiss()
                }

                else -> {
                    run {
                        Toast.makeText(
                            context,
                            "Please select a time in the future",
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
            }
        } else if (providedArguments.disAllowFuture) {
            when {
                // The date must be strictly before now, so a date equal to now is rejected.
                date.before(now) -> {
                    selectionCallback?.onDateSelection(
                        DateSelectionResult(date, quickScheduleSelected),
                    )
                    dialogImpl?.dismiss()
                }

                else -> {
                    run {
                        Toast.makeText(
                            context,
                            getString(R.string.str_disallow_future_date),
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
            }
        } else {
            // With neither rule set, any date is accepted.
            selectionCallback?.onDateSelection(
                DateSelectionResult(date, quickScheduleSelected),
            )

            dialogImpl?.dismiss()
        }
    }

    private fun setup() {
        // contentView's parent is the container BottomSheetDialog placed it in. Its params must be
        // CoordinatorLayout params or the cast throws.
        val parent = contentView.parent as View
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams

        // Installed before BottomSheetBehavior.from reads it back, so the callback and peek height
        // below apply to this behavior. from throws if the installed behavior is not a
        // BottomSheetBehavior.
        params.behavior = NoDragBottomSheetBehavior<View>()

        behavior =
            BottomSheetBehavior.from(contentView.parent as View)
                .also {
                    it.addBottomSheetCallback(
                        object : BottomSheetBehavior.BottomSheetCallback() {
                            override fun onStateChanged(bottomSheet: View, newState: Int) {
                                // Any state other than hidden counts as showing.
                                showing = newState != BottomSheetBehavior.STATE_HIDDEN

                                // On every expansion, the background is replaced with one shaped
                                // by the modal style.
                                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                                    ViewCompat.setBackground(
                                        bottomSheet,
                                        createMaterialShapeDrawable(bottomSheet),
                                    )
                                }

                                // Reaching the hidden state dismisses the whole dialog.
                                if (!showing) {
                                    dialogImpl?.dismiss()
                                }
                            }

                            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
                        },
                    )
                    // The sheet must be hideable for the hidden state, and so the dismiss above,
                    // to be reachable.
                    it.isHideable = true
                }

        contentView.handleLayout {
            // Fall back to the provided arguments if calendar and timepicker settings are not set yet
            if (timePickerEnabled == null) {
                timePickerEnabled = _timepickerEnabled
            }

            if (calendarEnabled == null) {
                calendarEnabled = _calendarEnabled
            }

            if (calendarEnabled == true) {
                binding.calendar.visible()
            } else {
                binding.calendar.gone()
            }

            if (timePickerEnabled == true) {
                binding.time.visible()
            } else {
                binding.time.gone()
            }

            // The divider between the calendar and the time picker is shown only when both are
            // visible.
            if (binding.time.isGone || binding.calendar.isGone) {
                binding.dividerTwo.gone()
            } else {
                binding.dividerTwo.visible()
            }

            if (providedArguments.suggestionsEnabled) {
                binding.dividerThree.visible()
                binding.qsCarousel.visible()
            } else {
                binding.dividerThree.gone()
                binding.qsCarousel.gone()
            }

            // -1 marks the peek height as unmeasured. The first measured bottom of coord becomes
            // the peek height and is kept afterwards.
            if (peekHeightInternal == -1) {
                peekHeightInternal = binding.coord.bottom
            }

            dialog?.let {
                it.setNavigationBarColor(
                    contentView.context.getColorFromAttr(android.R.attr.colorPrimary),
                )
            }

            // behavior was assigned earlier in this same setup call.
            behavior!!.peekHeight = peekHeightInternal
        }
    }

    override fun setupDialog(
        dialog: Dialog,
        style: Int,
    ) {
        super.setupDialog(dialog, style)
        // setup needs contentView to already have a parent, which setContentView in onCreateDialog
        // gave it.
        setup()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Wires the carousel each time the fragment view is created.
        loadSuggestions()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun show() {
        loadCalendar()
        loadTime()

        // Collapsed shows the sheet at the peekHeight set in setup.
        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun hide() {
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun readArguments() {
        Logger.d(TAG, providedArguments.toString())
        // Seeds only on the first call, so a date passed to updateSelectedDate before onCreate is
        // kept.
        if (!this::date.isInitialized) {
            date = _date
            calendarEnabled = _calendarEnabled
            timePickerEnabled = _timepickerEnabled
        }
    }

    private fun loadCalendar() {
        // A new themed CalendarView is built on every load.
        val calendarView =
            CalendarView(
                ContextThemeWrapper(
                    requireContext(),
                    com.talsalio.android.theme.R.style.Widget_CalendarView,
                ),
            ).apply {
                // Zero width with weight 1 lets the calendar take the free space in the
                // LinearLayout instead of a fixed size.
                layoutParams =
                    LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        1f,
                    )
            }

        // Shows date within the argument bounds and reports picks to dateChangeListener.
        calendarView.init(
            date,
            providedArguments.minDate,
            providedArguments.maxDate,
            dateChangeListener,
        )

        if (binding.calendar.indexOfChild(calendarView) == -1) {
            // Removes the layout's own calendar and any earlier loaded one, so exactly one
            // calendar stays in the container.
            binding.calendar.removeView(binding.calendarView)
            loadedCalendarView?.let { binding.calendar.removeView(it) }
            binding.calendar.addView(calendarView)
            loadedCalendarView = calendarView
            (binding.calendar.parent as ConstraintLayout).invalidate()
        }
    }

    private fun loadTime() {
        // Sets the picker from date and reports edits to timeChangedListener.
        binding.timePicker.init(date, timeChangedListener)
    }

    private fun loadSuggestions() {
        if (providedArguments.suggestionsEnabled) {
            // The carousel is wired only when suggestions are enabled. Otherwise setup keeps it
            // hidden.
            binding.qsCarousel.setLifecycleOwner(this)
            binding.qsCarousel.listenToStartStop(pgLifecycleObserver)
            binding.qsCarousel.setViewModelProvider(this)
            binding.qsCarousel.setType(providedArguments.suggestionType)
            binding.qsCarousel.setInitialDate(date)

            binding.qsCarousel.quickScheduleCallback =
                object : QuickScheduleCarouselView.OnQuickScheduleSelectedListener {
                    override fun onCreateRequested() {
                        // Creating requires a plan above both free and personal. Editing requires
                        // only a plan above free.
                        if (isUserOnFreePlan() || isUserOnPersonalPlan()) {
                            launchUpgrade()
                        } else {
                            launchCreator()
                        }
                    }

                    override fun onEditRequested() {
                        if (isUserOnFreePlan()) {
                            launchUpgrade()
                        } else {
                            launchCreator()
                        }
                    }

                    override fun onScheduleSelected(date: Date) {
                        // The time picker is updated first and the flag is set after. Even if
                        // timeChangedListener fires, it cannot leave quickScheduleSelected false.
                        binding.timePicker.updateTimeQuietly(date, timeChangedListener)
                        quickScheduleSelected = true
                        // Takes the suggestion's full date, day included. The calendar view is not
                        // reloaded here.
                        this@DateTimeBottomSheetSelector.date = date
                    }

                    private fun launchUpgrade() {
                        // The landing page is used only when the new upgrade screens are on and an
                        // upsell exists. Otherwise control falls through to the upgrade activity.
                        if (serverSettings.areNewUpgradeScreensEnabled()) {
                            val upsell =
                                Tracks.getUpgradeUpsell(
                                    "quick schedule",
                                )

                            if (upsell != null) {
                                HubspotLandingPage(activity, upsell, "quick schedule").start()
                                return
                            }
                        }

                        startActivity(UpgradePlanActivity.newIntent(activity, QuickScheduleUpgradeModal::class.java))
                    }

                    private fun launchCreator() {
                        // Opens the creator for the suggestion type and the weekday of the current
                        // pick.
                        QuickScheduleCreationActivity.newIntent(
                            requireContext(),
                            SocialAccountManager.getActiveAccount()?.run { _1?.type }!!,
                            providedArguments.suggestionType.type,
                            this@DateTimeBottomSheetSelector.date.dayOfWeek,
                        ).also { startActivity(it) }
                    }
                }

            // Added after the carousel starts listening, and removed in onDismiss.
            pgLifecycleObserver.addObserver()
        }
    }

    /**
     * Update the selected date externally. Use for things like editing
     */
    fun updateSelectedDate(date: Date) {
        // Only replaces date. The pickers show it on the next show(), which reloads them.
        this.date = date
    }

    /**
     * Called on each expansion. The sheet background must already be a MaterialShapeDrawable or
     * the cast below throws.
     */
    private fun createMaterialShapeDrawable(bottomSheet: View): MaterialShapeDrawable {
        // Builds the ShapeAppearanceModel from the modal shape appearance style.
        val shapeAppearanceModel =
            ShapeAppearanceModel
                .builder(
                    context,
                    0,
                    com.talsalio.android.theme.R.style.AppModalStyle_ShapeAppearance,
                ).build()

        // Retrieves bottomSheet's background.
        val oldMaterialShapeDrawable = bottomSheet.background as MaterialShapeDrawable

        // Creates a new MaterialShapeDrawable as new background using the old
        // MaterialShapeDrawable.
        val newMaterialShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        newMaterialShapeDrawable.initializeElevationOverlay(context)
        // Copies fill, tint, elevation and stroke so that only the corner shape changes.
        newMaterialShapeDrawable.fillColor = oldMaterialShapeDrawable.fillColor
        newMaterialShapeDrawable.tintList = oldMaterialShapeDrawable.tintList
        newMaterialShapeDrawable.elevation = oldMaterialShapeDrawable.elevation
        newMaterialShapeDrawable.strokeWidth = oldMaterialShapeDrawable.strokeWidth
        newMaterialShapeDrawable.strokeColor = oldMaterialShapeDrawable.strokeColor
        return newMaterialShapeDrawable
    }

    companion object {
        /**
         * Tag for the argument log line in readArguments.
         */
        const val TAG = "DateTimeSheet"

        /**
         * Argument keys. newInstance writes each one and providedArguments reads each one back.
         */
        const val INITIAL_DATE = "date"

        const val MAXIMUM_DATE = "max_date"

        const val MINIMUM_DATE = "min_date"

        /**
         * When both future_only and disallow_future are set, saveSelection applies only
         * future_only.
         */
        const val ONLY_ALLOW_FUTURE = "future_only"

        const val DISALLOW_FUTURE = "disallow_future"

        const val HIDE_DATE = "hide_date"

        const val HIDE_TIME = "hide_time"

        const val SUGGESTIONS_ENABLED = "suggest"

        const val SUGGESTIONS_TYPE = "suggestion_type"

        /**
         * Serializable safe instantiation of the date picker
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            initialDate: Date = now,
            minDate: Date? = null,
            maxDate: Date? = null,
            disAllowFutureDates: Boolean = false,
            suggestionsEnabled: Boolean = false,
            suggestionType: Int = QuickScheduleType.fromType(if (SocialAccountManager.isPinterest) QuickScheduleType.Pin else QuickScheduleType.Unknown),
            futureDatesOnly: Boolean = false,
            hideCalendar: Boolean = false,
            hideTime: Boolean = false,
        ) = DateTimeBottomSheetSelector().apply {
            // Every option is written, including null bounds and false flags, so all keys exist in
            // the bundle. The hide flags are stored as given and inverted when read.
            arguments =
                Bundle().apply {
                    putSerializable(INITIAL_DATE, initialDate)
                    putSerializable(MINIMUM_DATE, minDate)
                    putSerializable(MAXIMUM_DATE, maxDate)
                    putBoolean(SUGGESTIONS_ENABLED, suggestionsEnabled)
                    putInt(SUGGESTIONS_TYPE, suggestionType)
                    putBoolean(ONLY_ALLOW_FUTURE, futureDatesOnly)
                    putBoolean(DISALLOW_FUTURE, disAllowFutureDates)
                    putBoolean(HIDE_DATE, hideCalendar)
                    putBoolean(HIDE_TIME, hideTime)
                }
        }
    }
}
