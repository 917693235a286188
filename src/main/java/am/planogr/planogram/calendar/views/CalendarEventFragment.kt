/*
 * Shows a calendar of scheduled posts and notes for one account type, with a list of the events on
 * the selected day. Calendar callbacks (month or day change) and list-row callbacks go into the
 * view model. `observe` sends each emitted state to `handleRequest` or `handleResult`. Requests
 * load data, open activities or show confirmation dialogs that call back into the view model;
 * results fill the list, refresh the calendar view and send in-app broadcasts. One lazily built
 * repository backs every use case, and `providedArguments` is forced in `onCreate` so later
 * readers see values fixed at that point.
 */
package am.planogr.planogram.calendar.views

import am.planogr.corelib.extensions.format
import am.planogr.corelib.extensions.monthOfYear
import am.planogr.corelib.extensions.whatYear
import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.CalendarEvent
import am.planogr.corelib.model.IntervalAmount
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.ui.ListDividerItemDecoration
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.Constants
import am.planogr.planogram.R
import am.planogr.planogram.architecture.BaseViewModelFactory
import am.planogr.planogram.architecture.StateDrivenFragment
import am.planogr.planogram.calendar.repository.CalendarRepository
import am.planogr.planogram.calendar.repository.CalendarRepositoryRouter
import am.planogr.planogram.calendar.usecases.DeleteNoteUsecase
import am.planogr.planogram.calendar.usecases.DeleteScheduleUsecase
import am.planogr.planogram.calendar.usecases.GetEventsForCalendarOnDateUsecase
import am.planogr.planogram.calendar.usecases.GetEventsForDateUsecase
import am.planogr.planogram.calendar.usecases.LoadEventsForDateUsecase
import am.planogr.planogram.calendar.usecases.LoadEventsForMonthUsecase
import am.planogr.planogram.calendar.usecases.PostScheduleUsecase
import am.planogr.planogram.calendar.usecases.RefreshCalendarEventsUsecase
import am.planogr.planogram.calendar.usecases.RefreshSchedulesForDateUsecase
import am.planogr.planogram.calendar.usecases.SendScheduleToGridUsecase
import am.planogr.planogram.calendar.views.funnel.CalendarEventFunnelView
import am.planogr.planogram.calendar.views.notes.CalendarNoteEditCallback
import am.planogr.planogram.calendar.views.notes.CreateOrEditCalendarNote
import am.planogr.planogram.calendar.views.settings.CalendarSettingChangedCallback
import am.planogr.planogram.calendar.views.settings.ChangeCalendarSettings
import am.planogr.planogram.databinding.FragmentCalendarEventsBinding
import am.planogr.planogram.utils.extensions.serverSettings
import am.planogr.planogram.utils.extensions.isNotNullOrEmpty
import am.planogr.planogram.view.calendar.Month
import am.planogr.planogram.view.calendar.Week
import am.planogr.planogram.calendar.models.DetailedEvent
import am.planogr.planogram.utils.extensions.showSafely
import am.planogr.planogram.view.EventNoteDetailsBottomSheet
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.talsalio.android.arch.extensions.handleBackPresses
import com.talsalio.shared.data.AccountType
import java.util.Date
import kotlin.jvm.JvmStatic

class CalendarEventFragment :
    StateDrivenFragment<CalendarEventsViewState.CalendarEventsRequest, CalendarEventsViewState.CalendarEventsResult, FragmentCalendarEventsBinding>() {

    /**
     * Per-instance settings, resolved once from the fragment arguments and the server settings and
     * then cached by the lazy delegate.
     */
    private data class ProvidedArguments(
        val accountType: AccountType,
        val showHistory: Boolean,
        val notesSupport: Boolean,
        val socialEventsEnabled: Boolean,
    )

    private val providedArguments: ProvidedArguments by lazy {
        /**
         * A missing argument, or one that is not an `AccountType`, falls back to instagram. So
         * `newInstance(tiktok)` yields tiktok, while a fragment built without arguments behaves as
         * instagram.
         */
        val accountType = (arguments?.getSerializable(EXTRA_TYPE) as? AccountType) ?: AccountType.instagram

        /**
         * Only instagram accounts get the scheduled-history menu item (see `onCreateOptionsMenu`).
         */
        val showHistory = accountType == AccountType.instagram
        /**
         * Read on first access only; a server-side change later is not picked up by this fragment
         * instance.
         */
        val notesSupport = serverSettings.isCalendarNotesEnabled
        /**
         * Fixed to true here; it is passed to the repository router and decides the toolbar's left
         * button in `setupToolbar`.
         */
        val socialEventsEnabled = true

        ProvidedArguments(
            accountType,
            showHistory,
            notesSupport,
            socialEventsEnabled
        )
    }

    /**
     * Single repository shared by all ten use cases below. It captures the account type and the
     * user from `AccountManager` at the moment of first access.
     */
    private val repository: CalendarRepository by lazy {
        CalendarRepositoryRouter.from(
            providedArguments.accountType,
            AccountManager.getInstance().planogramUser,
            providedArguments.socialEventsEnabled
        )
    }
    /**
     * `ViewModelProvider` hands back an existing `CalendarEventsViewModel` for this fragment if
     * one is already stored, so the factory lambda runs, and the use cases are built, only when
     * none exists yet.
     */
    internal val viewModel : CalendarEventsViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory {
                CalendarEventsViewModel.create(
                    LoadEventsForDateUsecase(repository),
                    LoadEventsForMonthUsecase(repository),
                    RefreshCalendarEventsUsecase(repository),
                    RefreshSchedulesForDateUsecase(repository),
                    GetEventsForCalendarOnDateUsecase(repository),
                    GetEventsForDateUsecase(repository),
                    SendScheduleToGridUsecase(repository),
                    PostScheduleUsecase(repository),
                    DeleteScheduleUsecase(repository),
                    DeleteNoteUsecase(repository)
                )
            }
        ).get(CalendarEventsViewModel::class.java)
    }
    /**
     * Created once on first access; every row action is forwarded to the view model or to the note
     * editor rather than handled in the adapter.
     */
    private val eventListAdapter : CalendarEventListAdapter by lazy {
        CalendarEventListAdapter().apply {
            learnMoreAboutEventCallback = {
                viewModel.learnMoreAbout(it)
            }
            scheduleActionCallback = object : CalendarScheduleActionCallback {
                override fun onViewScheduleDetails(schedule: Schedule) {
                    viewModel.viewScheduleDetails(context, schedule)
                }

                override fun onSendToGrid(schedule: Schedule) {
                    viewModel.onSendToGridRequested(schedule)
                }

                override fun onPostNow(schedule: Schedule) {
                    viewModel.onPostNowRequested(schedule)
                }

                override fun onCopyCaption(schedule: Schedule) {
                    viewModel.onCopyCaptionRequested(schedule)
                }

                override fun onCopyFirstComment(schedule: Schedule) {
                    viewModel.onCopyFirstCommentRequested(schedule)
                }

                override fun onDelete(schedule: Schedule) {
                    viewModel.onDeleteRequested(schedule)
                }
            }
            calendarNoteActionCallback = object : CalendarNoteActionCallback {
                // Deleting from the bottom sheet goes through the view model so it reaches the
                // same confirmation dialog as the list. Editing from there passes the note id
                // together with its parent id.
                override fun onViewNoteDetails(note: DetailedEvent.DetailedCalendarEvent) {
                    EventNoteDetailsBottomSheet.newInstance(
                        note.title,
                        note.description,
                        note.color,
                        { viewModel.onNoteDeleteRequested(note.toCalendarEvent(), note.eventStart) },
                        { addOrEditNoteToDay(note.id, note.parentId) }
                    ).showSafely(childFragmentManager, "EventNoteDetailsBottomSheet")
                }

                // `eventStart` is handed through unchanged and ends up in `deleteNote`, so the
                // occurrence of a repeating note being deleted is known.
                override fun onDelete(event: CalendarEvent, eventStart: Date?) {
                    viewModel.onNoteDeleteRequested(event, eventStart)
                }

                override fun onEdit(noteId: String, parentNoteId: String?) {
                    addOrEditNoteToDay(noteId, parentNoteId)
                }
            }
        }
    }

    /**
     * Base class uses this to inflate the view binding for the layout.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentCalendarEventsBinding =
        FragmentCalendarEventsBinding::inflate


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching the lazy property resolves the arguments and server settings here, before
        // toolbar, menu or repository code reads them.
        providedArguments // lazy load
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.eventList.run {
            addItemDecoration(
                ListDividerItemDecoration(
                    ContextCompat.getDrawable(requireContext(), R.drawable.divider),
                    true,
                    true
                )
            )
            // The adapter is created lazily here, on first view creation, together with all its
            // callbacks.
            adapter = eventListAdapter
        }
        // Observer is bound to `viewLifecycleOwner`, so it is removed when the view is destroyed
        // and re-added when the view is recreated.
        observe()

        // Counterpart of `saveInstanceState` in `onSaveInstanceState`; restores the calendar
        // view's own saved state.
        binding.social.restoreInstanceState(savedInstanceState)
    }

    /**
     * Called again from `onResume` so the toolbar is reset every time this fragment comes back to
     * the front.
     */
    override fun setupToolbar() {
        showAppBar(true)
        setHasOptionsMenu(showOptionsMenu())
        if (providedArguments.socialEventsEnabled) {
            // The left icon acts as the home item; tapping it reaches `modifySettings` through
            // `onOptionsItemSelected`.
            setToolbarLeftIcon(R.drawable.ic_icon_setting_wheel)
        } else {
            disableLeftButton()
        }
        setToolbarTitle(R.string.calendar_title)
        setToolbarElevation(Constants.ELEVATION_DOWN)
    }

    override fun whenStarted() {
        // Lifecycle registration happens before the first load is triggered.
        CalendarLifecycleObserver.registerLifecycle(lifecycle)
        viewModel.initialLoad()
    }

    override fun onResume() {
        super.onResume()
        setupToolbar()
    }

    override fun whenViewCreated(view: View, savedInstanceState: Bundle?) {
        // The calendar view pulls per-date events through `eventsLookup` and reports navigation
        // through the two change callbacks, each of which only triggers a load in the view model.
        with(binding.social) {
            eventsLookup = {
                viewModel.getEventsForCalendarOnDate(it)
            }
            monthChangeCallback = { month, year ->
                Logger.i("calendar-events", "month change=$month, $year" )
                viewModel.triggerLoadForMonth(month, year)
            }
            dateChangeCallback = {
                Logger.i("calendar-events", "day change=${it.format("MMM-dd-yyyy")}" )
                viewModel.triggerLoadForDate(it)
            }
        }
        // Reloads schedules for the currently selected date. The spinner is cleared at once
        // instead of waiting for the result; load progress is reported through the state's loading
        // flag instead.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refreshSchedulesForDate(binding.social.selectedDate)
            binding.swipeRefreshLayout.isRefreshing = false
        }

        // Lets the base class handle back presses for this fragment.
        handleBackPresses()
    }

    override fun observe() {
        // Each emission handles exactly one part, in this priority: loading, then request, then
        // result, then errors. A state carrying both a request and a result only runs the request
        // branch. Emissions whose `content()` is null are skipped.
        viewModel.state.observe(viewLifecycleOwner) { event ->
            event.content()?.run {
                when {
                    loading.loading -> handleLoading(loading)
                    request != CalendarEventsViewState.CalendarEventsRequest.None -> handleRequest(
                        request
                    )
                    result != CalendarEventsViewState.CalendarEventsResult.None -> handleResult(
                        result
                    )
                    errors.hasErrors() -> handleErrors(errors)
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Requests either start data loads, open another screen, or show a confirmation dialog whose
     * positive action calls back into the view model.
     */
    override fun handleRequest(request: CalendarEventsViewState.CalendarEventsRequest) {
        when (request) {
            is CalendarEventsViewState.CalendarEventsRequest.RequestSchedulesForDate -> {
                viewModel.loadEventsForDate(request.date)
            }
            is CalendarEventsViewState.CalendarEventsRequest.RequestSchedulesForMonth -> {
                viewModel.loadEventsForMonth(request.month, request.year)
            }
            is CalendarEventsViewState.CalendarEventsRequest.RequestLearnMore -> startActivity(
                CalendarEventFunnelView.newIntent(requireContext(), request.event)
            )
            is CalendarEventsViewState.CalendarEventsRequest.RequestViewDetails -> {
                // Schedule details are never opened for tiktok accounts; the request is silently
                // dropped.
                if (AccountType.tiktok != providedArguments.accountType) {
                    startActivity(request.intent)
                }
            }

            is CalendarEventsViewState.CalendarEventsRequest.RequestSendToGrid -> {
                confirmSendToGrid(request.schedule)
            }
            is CalendarEventsViewState.CalendarEventsRequest.RequestPostNow -> {
                // Posting goes straight to the view model unless the schedule is already posted,
                // in which case the user must confirm first.
                confirmRepostIfNeeded(request.schedule) {
                    viewModel.postNow(it)
                }
            }
            is CalendarEventsViewState.CalendarEventsRequest.RequestCopyCaption -> {
                viewModel.copyCaption(context, request.caption)
            }
            is CalendarEventsViewState.CalendarEventsRequest.RequestCopyFirstComment -> {
                viewModel.copyFirstComment(context, request.comment)
            }
            is CalendarEventsViewState.CalendarEventsRequest.RequestDeleteSchedule -> {
                confirmDeleteRequest(request.schedule)
            }
            is CalendarEventsViewState.CalendarEventsRequest.RequestDeleteNote -> {
                confirmNoteDeleteRequest(request.event, request.eventStart)
            }
            else -> {}
        }
    }

    override fun handleResult(result: CalendarEventsViewState.CalendarEventsResult) {
        when (result) {
            is CalendarEventsViewState.CalendarEventsResult.LoadSchedulesForDate -> {
                Logger.d("calendar-events", "day -- $result" )
                // The list is always replaced, but progress is hidden only for refresh results.
                if (result.refresh) hideProgress()
                eventListAdapter.submitList(result.items)
            }
            is CalendarEventsViewState.CalendarEventsResult.LoadSchedulesForMonth -> {
                hideProgress()
                binding.social.refresh()
                // After a month loads, the day list is filled if it is still empty and the loaded
                // month is the selected date's month. For example, with a day in month 5 selected
                // and an empty list, a month-5 result of the same year triggers
                // `loadEventsForDate`; a month-6 result does not.
                if (eventListAdapter.itemCount == 0
                    && binding.social.selectedDate?.monthOfYear == result.items.month
                    && binding.social.selectedDate?.whatYear == result.items.year) {
                    viewModel.loadEventsForDate(binding.social.selectedDate)
                }
            }
            is CalendarEventsViewState.CalendarEventsResult.ScheduleSentToGrid -> {
                hideProgress()
                // Global flag set before the broadcast is sent.
                Constants.doReload = true
                // Story schedules broadcast `action_launch_stories`, all others
                // `action_launch_grid`. Setting the package limits delivery to receivers in this
                // app.
                activity?.sendBroadcast(
                    Intent(
                        if (result.schedule.isStory) "action_launch_stories" else "action_launch_grid"
                    ).apply {
                        `package` = context?.packageName
                    }
                )
            }
            is CalendarEventsViewState.CalendarEventsResult.CaptionCopied -> {
                Snackbar.make(root, result.message, Snackbar.LENGTH_SHORT).show()
            }
            is CalendarEventsViewState.CalendarEventsResult.ScheduleDeleted -> {
                hideProgress()
                Snackbar.make(root, R.string.successfully_deleted_post, Snackbar.LENGTH_SHORT).show()
                // Sends the deleted schedule as a Parcelable extra under
                // `action_post_schedule_extra`, again restricted to this app's package.
                activity?.sendBroadcast(
                    (Intent("action_post_schedule")
                        .apply {
                            putExtra("action_post_schedule_extra", result.schedule as Parcelable)
                            `package` = context?.packageName
                        })
                )
                binding.social.refresh()
            }
            is CalendarEventsViewState.CalendarEventsResult.NoteDeleted -> {
                hideProgress()
                // Reloads through the view model before the calendar view itself is refreshed
                // below.
                viewModel.refresh()
                Snackbar.make(root, R.string.successfully_deleted_note, Snackbar.LENGTH_SHORT).show()
                binding.social.refresh()
            }
            else -> {}
        }
    }

    /**
     * `based` is the story or grid label and fills in both the title and the message; the positive
     * button reuses the title text. Nothing is shown when the fragment has no activity.
     */
    private fun confirmSendToGrid(schedule: Schedule) {
        activity?.run {
            val based = if (schedule.isStory) getString(R.string.str_story) else getString(R.string.str_grid)
            val message = getString(R.string.move_to_grid_confirmation, based)
            val title = getString(R.string.move_to_grid, based)
            MaterialAlertDialogBuilder(this)
                .apply {
                    setTitle(title)
                    setMessage(message)
                    setNegativeButton(R.string.cancel, null)
                    setPositiveButton(title) { dialog, _ -> dialog?.dismiss()

                        // `this@run` is the host activity, passed as the context for the send.
                        viewModel.sendToGrid(this@run, schedule)
                    }
                }
                .create()
                .show()
        }
    }

    private fun confirmDeleteRequest(schedule: Schedule) {
        activity?.run {
            MaterialAlertDialogBuilder(this)
                .apply {
                    setTitle(R.string.delete_warning)
                    setMessage(R.string.delete_confirmation)
                    setNegativeButton(R.string.no, null)
                    setPositiveButton(R.string.yes) { dialog, _ -> dialog?.dismiss()

                        viewModel.delete(this@run, schedule)
                    }
                }
                .create()
                .show()
        }
    }

    /**
     * A repeating note that has an id or a parent id gets three buttons: positive deletes only
     * this occurrence, negative deletes this and the following ones (`true` flag), neutral
     * cancels. Any other note gets a plain yes/no dialog that deletes only this note.
     */
    private fun confirmNoteDeleteRequest(event: CalendarEvent, eventStart: Date?) {
        activity?.run {
            MaterialAlertDialogBuilder(this)
                .apply {
                    setTitle(R.string.delete_warning)

                    if ((event.parentId.isNotNullOrEmpty() || event.id.isNotNullOrEmpty())
                        && IntervalAmount.isRepeating(event.intervalAmount)) {
                        setMessage(R.string.delete_note_confirmation_following_notes)
                        setPositiveButton(R.string.delete_note_confirmation_this_note) { dialog, _ ->
                            dialog?.dismiss()
                            viewModel.deleteNote(this@run, event, eventStart = eventStart)
                        }
                        setNegativeButton(R.string.delete_note_confirmation_this_n_following_notes) { dialog, _ ->
                            dialog?.dismiss()
                            viewModel.deleteNote(this@run, event, true, eventStart)
                        }
                        setNeutralButton(R.string.cancel, null)
                    } else {
                        setMessage(R.string.delete_note_confirmation)
                        setNegativeButton(R.string.no, null)
                        setPositiveButton(R.string.yes) { dialog, _ ->
                            dialog?.dismiss()
                            viewModel.deleteNote(this@run, event, eventStart = eventStart)
                        }
                    }
                }
                .create()
                .show()
        }
    }

    /**
     * An already posted schedule needs a yes in a dialog before `cb` runs; an unposted one runs
     * `cb` immediately. Choosing no or closing the dialog runs nothing.
     */
    private fun confirmRepostIfNeeded(schedule: Schedule, cb: (Schedule) -> Unit) {
        if (schedule.isPosted) {
            activity?.run {
                MaterialAlertDialogBuilder(this)
                    .apply {
                        setMessage(R.string.repost_confirmation)
                        setNegativeButton(R.string.no, null)
                        setPositiveButton(R.string.yes) { dialog, _ ->
                            dialog?.dismiss()
                            cb(schedule)
                        }
                    }
                    .create()
                    .show()
            }
        } else {
            cb(schedule)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_calendar, menu)
        // Each item is toggled only if the menu resource contains it; a missing item is skipped
        // through the safe call.
        menu.findItem(R.id.add_note)?.run {
            isVisible = providedArguments.notesSupport
        }
        menu.findItem(R.id.scheduled_history)?.run {
            isVisible = providedArguments.showHistory
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // Matched by title text rather than id; toggles the calendar between month and week
            // mode, and the `when` covers both modes.
            item.title == "Switch" -> {
                binding.social.mode = when (binding.social.mode) {
                    Month -> Week
                    Week -> Month
                }
                return true
            }
            // The home item is the toolbar's left button, which here opens calendar settings
            // instead of navigating up.
            item.itemId == android.R.id.home -> {
                modifySettings()
                return true
            }
            item.itemId == R.id.scheduled_history -> {
                loadHistory()
                return true
            }
            item.itemId == R.id.add_note -> {
                addOrEditNoteToDay()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun whenResumed() { }

    override fun onSaveInstanceState(outState: Bundle) {
        // Calendar state is saved only while a binding exists, so a call after the view is gone
        // does not touch the binding.
        if (isViewBound()) binding.social?.saveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    private fun modifySettings() {
        // Reloads only when the settings screen reports a change; errors are ignored.
        ChangeCalendarSettings(context)
            .start(object : CalendarSettingChangedCallback {
                override fun onChanged(modified: Boolean) {
                    if (modified) viewModel.refresh()
                }

                override fun onError() {
                }
            })
    }

    private fun loadHistory() {
        findNavController().navigate(R.id.action_goto_history)
    }

    /**
     * With both ids null a new note is created for the selected date; with ids an existing note is
     * edited. Any save reloads through the view model, and cancelling does nothing.
     */
    private fun addOrEditNoteToDay(noteId: String? = null, parentNoteId: String? = null) {
        CreateOrEditCalendarNote(noteId, parentNoteId, context)
            .start(binding.social.selectedDate, object : CalendarNoteEditCallback {
                override fun onUpdated() {
                    viewModel.refresh()
                }

                override fun onCancel() {
                }
            })
    }

    private fun showOptionsMenu(): Boolean {
        // Always true, so `setupToolbar` always enables the options menu.
        return true
    }

    companion object {
        const val EXTRA_TYPE = "type"
        /**
         * Stores the account type under `EXTRA_TYPE`, the key read back by `providedArguments`.
         */
        @JvmStatic
        fun newInstance(type: AccountType) =
            CalendarEventFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_TYPE, type)
                }
            }
    }
}
