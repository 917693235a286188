/*
 * Runs the Android screen for creating or editing a calendar note: its title, description, date,
 * repeat interval and color. The activity reads a note id, a parent note id and a date from its
 * launch intent. It builds a view model whose use cases all share one repository, and passes every
 * user edit to it. The view model publishes state, and observe() sends each emission to loading,
 * request, result or error handling. Requests become UI actions such as opening the interval sheet
 * or the date picker, and results fill the views. A saved note finishes the screen with RESULT_OK,
 * while the close menu item goes through preventDataLoss.
 */
package am.planogr.planogram.calendar.views.notes

import am.planogr.corelib.extensions.format
import am.planogr.corelib.extensions.now
import am.planogr.corelib.extensions.gone
import am.planogr.corelib.extensions.handleLayout
import am.planogr.corelib.extensions.visible
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.ui.ListDividerItemDecoration
import am.planogr.planogram.R
import am.planogr.planogram.architecture.BaseViewModelFactory
import am.planogr.planogram.architecture.StateDrivenActivity
import am.planogr.planogram.architecture.ViewStateError
import am.planogr.planogram.calendar.models.CalendarNoteDataLossPrevention
import am.planogr.planogram.calendar.models.CalendarNoteLoadError
import am.planogr.planogram.calendar.models.CalendarNoteTitleRequiredException
import am.planogr.planogram.calendar.repository.notes.CalendarNoteEditRepositoryImpl
import am.planogr.planogram.calendar.usecases.GetCalendarNoteChangesMadeUsecase
import am.planogr.planogram.calendar.usecases.GetCalendarNoteColorUsecase
import am.planogr.planogram.calendar.usecases.GetCalendarNoteColorsUsecase
import am.planogr.planogram.calendar.usecases.GetCalendarNoteDescriptionUsecase
import am.planogr.planogram.calendar.usecases.GetCalendarNoteRepeatIntervalUsecase
import am.planogr.planogram.calendar.usecases.GetCalendarNoteRepeatIntervalsUsecase
import am.planogr.planogram.calendar.usecases.GetCalendarNoteTitleUsecase
import am.planogr.planogram.calendar.usecases.GetDateForCalendarNoteEditUsecase
import am.planogr.planogram.calendar.usecases.LoadCalendarEventRepeatCategoriesUsecase
import am.planogr.planogram.calendar.usecases.LoadCalendarNoteUsecase
import am.planogr.planogram.calendar.usecases.LoadCalendarSettingsForNoteUsecase
import am.planogr.planogram.calendar.usecases.SaveCalendarNoteUsecase
import am.planogr.planogram.calendar.usecases.SetCalendarNoteColorUsecase
import am.planogr.planogram.calendar.usecases.SetCalendarNoteDescriptionUsecase
import am.planogr.planogram.calendar.usecases.SetCalendarNoteRepeatIntervalUsecase
import am.planogr.planogram.calendar.usecases.SetCalendarNoteTitleUsecase
import am.planogr.planogram.calendar.usecases.SetDateForCalendarNoteEditUsecase
import am.planogr.planogram.calendar.views.notes.CalendarNoteEditViewState.NoteEditRequest
import am.planogr.planogram.calendar.views.notes.CalendarNoteEditViewState.NoteEditRequest.RequestCloseRepeatIntervals
import am.planogr.planogram.calendar.views.notes.CalendarNoteEditViewState.NoteEditRequest.RequestOpenRepeatIntervals
import am.planogr.planogram.calendar.views.notes.CalendarNoteEditViewState.NoteEditResult
import am.planogr.planogram.databinding.CalendarNoteRepeatIntervalSelectionBinding
import am.planogr.planogram.databinding.EditCalendarNoteBinding
import am.planogr.planogram.fonts.FontHelper
import am.planogr.planogram.utils.extensions.addItemDecorations
import am.planogr.planogram.utils.extensions.afterTextChanged
import am.planogr.planogram.utils.extensions.isNotNullOrEmpty
import am.planogr.planogram.utils.extensions.setHint
import am.planogr.planogram.utils.extensions.showSafely
import am.planogr.planogram.view.behavior.AnchorPointBottomSheetBehavior
import am.planogr.planogram.view.behavior.AnchorPointState
import am.planogr.planogram.view.behavior.SlideDirection
import am.planogr.planogram.view.bottomsheets.DateBottomSheetSelector
import am.planogr.planogram.view.bottomsheets.DateSelectionResult
import am.planogr.planogram.view.bottomsheets.DateTimeBottomSheetSelector
import am.planogr.planogram.view.decorations.SpaceItemDecoration
import com.talsalio.ui.px
import com.talsalio.android.theme.R as CR

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.util.Date

/**
 * The type parameters tie the base activity to this screen's request and result types and to the
 * binding that bindingInflater creates.
 */
class CalendarNoteEditActivity :
    StateDrivenActivity<CalendarNoteEditViewState.NoteEditRequest, CalendarNoteEditViewState.NoteEditResult, EditCalendarNoteBinding>() {

    override val bindingInflater: (LayoutInflater) -> EditCalendarNoteBinding =
        EditCalendarNoteBinding::inflate

    /**
     * Nullable because the layout may not contain the tint view; every use goes through ?. so a
     * missing view just skips the tint.
     */
    private val overlayTint: View? by lazy {
        this.findViewById<View>(R.id.overlay_tint)
    }

    /**
     * Missing id extras stay null, and a date extra that is absent or not a Date falls back to
     * now. Being lazy, the extras are read once, on first access.
     */
    private val providedArguments: ProvidedArguments by lazy {
        ProvidedArguments(
            intent.extras?.getString(EXTRA_CALENDAR_NOTE_ID),
            intent.extras?.getString(EXTRA_CALENDAR_PARENT_NOTE_ID),
            intent.extras?.getSerializable(EXTRA_DATE) as? Date ?: now
        )
    }

    /**
     * A single instance is handed to every use case below, so a value stored through a Set use
     * case is what the matching Get use case reads back.
     */
    private val repository: CalendarNoteEditRepositoryImpl by lazy {
        CalendarNoteEditRepositoryImpl()
    }

    private val viewModel: CalendarNoteEditViewModel by lazy {
        // ViewModelProvider calls this factory only when the activity's store has no
        // CalendarNoteEditViewModel yet; otherwise the existing one is returned and this lambda
        // does not run.
        ViewModelProvider(this, BaseViewModelFactory {
            CalendarNoteEditViewModel.create(
                LoadCalendarSettingsForNoteUsecase(repository),
                LoadCalendarNoteUsecase(repository),
                LoadCalendarEventRepeatCategoriesUsecase(repository),
                GetCalendarNoteChangesMadeUsecase(repository),
                SetDateForCalendarNoteEditUsecase(repository),
                GetDateForCalendarNoteEditUsecase(repository),
                GetCalendarNoteTitleUsecase(repository),
                SetCalendarNoteTitleUsecase(repository),
                GetCalendarNoteDescriptionUsecase(repository),
                SetCalendarNoteDescriptionUsecase(repository),
                GetCalendarNoteRepeatIntervalUsecase(repository),
                GetCalendarNoteRepeatIntervalsUsecase(repository),
                SetCalendarNoteRepeatIntervalUsecase(repository),
                GetCalendarNoteColorsUsecase(repository),
                GetCalendarNoteColorUsecase(repository),
                SetCalendarNoteColorUsecase(repository),
                SaveCalendarNoteUsecase(repository)
            )
        }).get(CalendarNoteEditViewModel::class.java)
    }

    private val repeatIntervalAdapter: CalendarNoteRepeatIntervalAdapter by lazy {
        CalendarNoteRepeatIntervalAdapter().apply {
            // Picking an interval sends it together with the view model's current date, not the
            // launch date, and then asks for the sheet to close.
            onIntervalSelected = {
                viewModel.onRepeatIntervalSelected(it, viewModel.getDate())
                viewModel.onCloseRepeatIntervalsRequested()
            }
        }
    }

    private val colorSwatchAdapter: CalendarNoteColorSwatchAdapter by lazy {
        CalendarNoteColorSwatchAdapter().apply {
            // Only the swatch's hex color string reaches the view model.
            onColorSelected = {
                viewModel.onColorOptionSelected(it.hexColor)
            }
        }
    }

    /**
     * Null when the layout has no bottom_sheet view; showRepeatIntervals and hideRepeatIntervals
     * then do nothing to the sheet. First access also triggers the lazy inflation of the sheet's
     * content.
     */
    private val intervalSheetBehavior: AnchorPointBottomSheetBehavior<LinearLayout>? by lazy {
        noteRepeatIntervalSheet?.let {
            val bh = AnchorPointBottomSheetBehavior.from(it)

            bh.addBottomSheetCallback(object :
                AnchorPointBottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(
                    bottomSheet: View,
                    newState: AnchorPointState
                ) {
                    // Requests a new layout pass each time the sheet settles at the anchor state.
                    if (newState == AnchorPointState.Anchor) {
                        bottomSheet.requestLayout()
                    }
                }

                override fun onSlide(
                    bottomSheet: View,
                    slideOffset: Float,
                    slideDirection: SlideDirection
                ) {
                    // do nothing
                }
            })

            // The sheet is locked and cannot collapse or hide by itself, so its visibility is
            // driven only by code switching between Anchor and ForceHidden.
            bh.isCollapsible = false
            bh.isHideable = false
            bh.isLocked = true
            bh.anchorPointPercent = 0.46f
            bh.expandSwipeTo = AnchorPointState.Anchor
            // Starts out of view until a RequestOpenRepeatIntervals arrives.
            bh.state = AnchorPointState.ForceHidden
            bh
        }
    }

    private val noteRepeatIntervalSheet: LinearLayout? by lazy {
        // Swaps the bottom_sheet container's content for the interval selection layout once the
        // container has been laid out.
        findViewById<LinearLayout>(R.id.bottom_sheet)?.apply {
            handleLayout { rootView ->
                val binding: CalendarNoteRepeatIntervalSelectionBinding =
                    CalendarNoteRepeatIntervalSelectionBinding.inflate(
                        LayoutInflater.from(this@CalendarNoteEditActivity),
                        this,
                        false
                    )
                // Clears any children the container already had, so only the freshly inflated
                // selection view stays inside it.
                removeAllViews()
                addView(binding.root)
                binding.root.handleLayout { root ->
                    binding.data.also {
                        it.addItemDecoration(
                            ListDividerItemDecoration(
                                ContextCompat.getDrawable(
                                    this@CalendarNoteEditActivity,
                                    R.drawable.divider
                                )
                            )
                        )
                        // This is the same lazy adapter that handleResult fills, so lists
                        // submitted before the sheet is first opened appear once it is attached.
                        it.adapter = repeatIntervalAdapter
                    }
                    // The close button goes through the view model rather than hiding the sheet
                    // directly, so closing arrives back as a RequestCloseRepeatIntervals.
                    binding.closeSheet.setOnClickListener {
                        viewModel.onCloseRepeatIntervalsRequested()
                    }
                }
            }
        }
    }

    /**
     * Built once and reused for every opening of the picker, which is why showDatePicker checks
     * showing before showing it again.
     */
    private val addDatePickerSheet: DateTimeBottomSheetSelector by lazy {
        DateBottomSheetSelector.newInstance().also {
            it.headerTitle = "Select Date"
            it.confirmationTitle = "Save"
            it.selectionCallback = object : DateTimeBottomSheetSelector.OnDateSelectionListener {
                override fun onDateSelection(result: DateSelectionResult) {
                    // A confirmed date skips the view model's state stream and goes straight to
                    // handleResult, which stores it in the view model and updates the date text
                    // and toolbar.
                    handleResult(
                        NoteEditResult.LoadDate(
                            result.date
                        )
                    )
                }

                // Cancelling leaves the current date unchanged.
                override fun onCancel() {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touches the lazy property so the intent extras are read during creation.
        providedArguments // capture parameters early
    }

    override fun setupToolbar() {
        // Shows the launch date; updateDateText replaces this title whenever a new date is picked.
        setToolbarTitle("Calendar Note | ${providedArguments.date.format("MMM dd, yyyy")}")
    }

    override fun whenResumed() {

    }

    override fun whenStarted() {
        // The hint and text listener are set only after the field has been laid out.
        binding.titleEntry.handleLayout { _ ->
            binding.titleEntry.setHint(
                R.string.add_note_title_hint,
                FontHelper.instance.timesNewRomanItalic()
            )
            binding.titleEntry.afterTextChanged {
                // Any edit clears the red label and error message that handleErrors sets for a
                // missing title, then passes the new text on.
                binding.titleLabel.setTextColor(ContextCompat.getColor(this, CR.color.color_control_normal))
                binding.titleInputLayout.error = null
                viewModel.updateTitle(it)
            }
        }
        binding.descriptionEntry.handleLayout { _ ->
            binding.descriptionEntry.setHint(
                R.string.add_note_description_hint,
                FontHelper.instance.timesNewRomanItalic()
            )
            binding.descriptionEntry.afterTextChanged {
                viewModel.updateDescription(it)
            }
        }
        binding.repeatIntervalSelection.setOnClickListener {
            // Uses the view model's current date, so a date picked earlier in the session is what
            // the interval options are based on.
            viewModel.onOpenRepeatIntervalsRequested(viewModel.getDate())
        }
        // Before populate returns a result, the date button shows the launch date.
        binding.noteDate.apply {
            updateDateText(providedArguments.date)
            setOnClickListener {
                viewModel.onOpenDatePickerRequested()
            }
        }
        binding.colorSelection.apply {
            adapter = colorSwatchAdapter
            addItemDecorations(
                SpaceItemDecoration(19.5.px, 0).apply { endCaps = true },
                SpaceItemDecoration(6.25.px, 0).apply { innerOnly = true }
            )
        }
        // The keyboard is hidden before the save flow starts, so it does not cover the
        // recurring-note dialog.
        binding.confirm.setOnClickListener {
            hideKeyboard()
            showSaveNoteDialog()
        }
        // populate runs last, after every listener and adapter above has been wired.
        viewModel.populate(
            providedArguments.id,
            providedArguments.parentNoteId,
            providedArguments.date
        )
    }

    private fun showSaveNoteDialog() {
        // The series prompt appears only for a note that has an id or a parent id and that the
        // view model reports as repeating. "This note" saves with false and "this and following"
        // with true, while the neutral cancel button saves nothing. New or non-repeating notes
        // save with false straight away.
        if ((providedArguments.parentNoteId.isNotNullOrEmpty() || providedArguments.id.isNotNullOrEmpty()) && viewModel.isRepeatingNote()) {
            MaterialAlertDialogBuilder(this).apply {
                setTitle(R.string.edit_recurring_note_title)
                setMessage(R.string.edit_recurring_note_description)
                setPositiveButton(R.string.edit_recurring_note_this_note) { di, _ ->
                    di?.dismiss()
                    viewModel.onSaveRequested(false)
                }
                setNegativeButton(R.string.edit_recurring_note_this_n_following_note) { di, _ ->
                    di?.dismiss()
                    viewModel.onSaveRequested(true)
                }
                setNeutralButton(R.string.cancel, null)
            }.create().show()
        } else {
            viewModel.onSaveRequested(false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.close_sheet, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.close -> {
                // Closing does not finish the screen here; it asks the view model to check for
                // unsaved changes.
                viewModel.preventDataLoss()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun observe() {
        // Emissions whose content() is null are ignored. The branches are checked in order and
        // only the first match runs: for example, a state holding both a request and a result only
        // has its request handled.
        viewModel.state.observe(this) {
            it.content()?.let { state ->
                when {
                    state.loading.loading -> handleLoading(state.loading)
                    state.request != NoteEditRequest.None -> handleRequest(state.request)
                    state.result != NoteEditResult.None -> handleResult(state.result)
                    state.errors.hasErrors() -> handleErrors(state.errors)
                    else -> hideProgress()
                }
            }
        }
    }

    override fun handleRequest(request: NoteEditRequest) {
        when (request) {
            is RequestOpenRepeatIntervals -> showRepeatIntervals()
            is RequestCloseRepeatIntervals -> hideRepeatIntervals()
            is NoteEditRequest.RequestOpenDatePicker -> showDatePicker(request.startDate)
            is NoteEditRequest.RequestCancel -> {
                finish()
            }
            is NoteEditRequest.RequestSave -> {
                // The save itself is started here, using the series flag carried by the request.
                viewModel.save(request.series)
            }
            else -> {}
        }
    }

    override fun handleResult(result: NoteEditResult) {
        // Every result first clears any progress shown during loading.
        hideProgress()
        when (result) {
            is NoteEditResult.Populate -> {
                binding.titleEntry.setText(result.data.title)
                binding.descriptionEntry.setText(result.data.description)
                // The repeat row shows only when the server setting is on and repeat options
                // exist. The underline and the date's border depend only on the options: with the
                // setting off and options present, the row is gone but the underline shows and the
                // date has no border.
                if (SharedPreferencesManager.getInstance().serverSettings.isCalendarNotesRepeatEnabled) {
                    binding.repeatIntervalSelection.visibility = when (result.repeatOptions.isNullOrEmpty()) {
                        false -> View.VISIBLE
                        true -> View.GONE
                    }
                } else {
                    binding.repeatIntervalSelection.gone()
                }
                binding.underNoteLine.visibility = when (result.repeatOptions.isNullOrEmpty()) {
                    false -> View.VISIBLE
                    true -> View.GONE
                }
                when (result.repeatOptions.isNullOrEmpty()) {
                    true -> binding.noteDate.background =
                        ContextCompat.getDrawable(this, R.drawable.bordered_tab_layout)
                    false -> binding.noteDate.background = null
                }
                // The label uses the option whose name matches the note's interval; a note with no
                // interval, or with no matching option, gets a null label text.
                binding.repeatIntervalLabel.text = result.repeatOptions.firstOrNull {
                    it.name == result.data.repeatInterval?.name
                }?.displayName
                repeatIntervalAdapter.submitList(result.repeatOptions)
                binding.colorSelection.visibility = when (result.colorOptions.isNullOrEmpty()) {
                    false -> View.VISIBLE
                    true -> View.GONE
                }
                binding.underColorLine.visibility = when (result.colorOptions.isNullOrEmpty()) {
                    false -> View.VISIBLE
                    true -> View.GONE
                }
                // An empty or null color list leaves whatever list the adapter already had.
                if (result.colorOptions.isNullOrEmpty().not()) {
                    colorSwatchAdapter.submitList(result.colorOptions)
                }
            }
            is NoteEditResult.LoadRepeatIntervals -> {
                repeatIntervalAdapter.submitList(result.intervals)
            }
            is NoteEditResult.LoadDate -> {
                updateDate(result.startDate)
                updateDateText(result.startDate)
            }
            is NoteEditResult.LoadColorSwatches -> {
                colorSwatchAdapter.submitList(result.colors)
            }
            is NoteEditResult.Saved -> {
                // Tells the caller the note was saved before closing.
                setResult(Activity.RESULT_OK)
                finish()
            }
            else -> {}
        }
    }

    private fun updateDate(startDate: Date) {
        // Keeps the view model's date in step with the date shown on screen; handleResult calls
        // this together with updateDateText.
        viewModel.updateDate(startDate)
    }

    private fun updateDateText(startDate: Date) {
        // The date button and the toolbar title share one date pattern.
        binding.noteDate.text = startDate.format("MMM dd, yyyy")
        setToolbarTitle("Calendar Note | ${startDate.format("MMM dd, yyyy")}")
    }

    override fun handleErrors(errors: ViewStateError) {
        hideProgress()
        // The data-loss dialog offers three choices. Save re-enters showSaveNoteDialog, so a
        // repeating note still gets the series question. Cancel only dismisses and keeps the
        // screen open, and Exit finishes with RESULT_CANCELED.
        if (errors.exception is CalendarNoteDataLossPrevention) {
            showMessageDialog(
                errors.title,
                errors.message(this),
                R.string.save,
                { di, _ ->
                    di?.dismiss()
                    showSaveNoteDialog()
                },
                R.string.cancel,
                { di, _ ->
                    di?.dismiss()
                },
                R.string.exit,
                { di, _ ->
                    di?.dismiss()
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            )
        } else if (errors.exception is CalendarNoteTitleRequiredException) {
            // Turns the title label red and shows the message on the input layout; the title's
            // text listener resets both on the next edit.
            binding.titleLabel.setTextColor(
                ContextCompat.getColor(
                    this,
                    CR.color.colorRed
                )
            )
            binding.titleInputLayout.error = errors.message(this)
        } else if (errors.exception is CalendarNoteLoadError) {
            // A note that fails to load cannot be edited, so dismissing this dialog closes the
            // screen.
            showErrorDialog(errors.title, errors.message(this)) { di, _ ->
                di.dismiss()
                finish()
            }
        } else {
            // Any other error falls back to the base activity's handling.
            super.handleErrors(errors)
        }
    }

    private fun hideRepeatIntervals() {
        // The overlay tint and the sheet change together; showRepeatIntervals reverses both steps.
        overlayTint?.gone()
        intervalSheetBehavior?.state = AnchorPointState.ForceHidden
    }

    private fun showRepeatIntervals() {
        // The keyboard is hidden before the sheet rises over the form.
        hideKeyboard()
        overlayTint?.visible()
        intervalSheetBehavior?.state = AnchorPointState.Anchor
    }

    private fun showDatePicker(date: Date) {
        hideKeyboard()
        // The picker is one reused fragment, so a visible one is dismissed before it gets the new
        // date and is shown again.
        if (addDatePickerSheet.showing) {
            addDatePickerSheet.dismiss()
        }
        addDatePickerSheet.updateSelectedDate(date)
        // The tag identifies the picker fragment in the fragment manager.
        addDatePickerSheet.showSafely(supportFragmentManager, "note_date_picker")
    }

    companion object {
        private const val EXTRA_CALENDAR_NOTE_ID = "note_id"
        private const val EXTRA_CALENDAR_PARENT_NOTE_ID = "parent_note_id"
        private const val EXTRA_DATE = "date"

        /**
         * Callers pass null ids for a brand-new note; these come back as null in
         * providedArguments, and the save flow then skips the series prompt.
         */
        fun newIntent(caller: Context, date: Date, noteId: String?, parentNoteId: String?): Intent {
            return Intent(caller, CalendarNoteEditActivity::class.java).apply {
                putExtra(EXTRA_DATE, date)
                putExtra(EXTRA_CALENDAR_NOTE_ID, noteId)
                putExtra(EXTRA_CALENDAR_PARENT_NOTE_ID, parentNoteId)
            }
        }
    }

    /**
     * Holds the launch extras in one value once they have been read.
     */
    private data class ProvidedArguments(val id: String?, val parentNoteId: String?, val date: Date)
}
