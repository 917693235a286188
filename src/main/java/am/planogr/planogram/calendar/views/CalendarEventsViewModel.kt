/*
 * Holds the calendar screen's state as one LiveData of Event-wrapped CalendarEventsViewState and
 * drives it from usecase callbacks. Every change goes through the inform* methods, which copy the
 * current state and replace its loading, request, result and errors parts on the main thread. Most
 * on*Requested methods only publish a request object for whoever observes the state. The matching
 * action method (sendToGrid, delete, deleteNote, copyCaption, copyFirstComment, postNow) does the
 * work when it is called. Loads go the same way: triggerLoad* publish requests, and loadEventsFor*
 * publish results.
 */
package am.planogr.planogram.calendar.views

import am.planogr.corelib.extensions.monthOfYear
import am.planogr.corelib.extensions.whatYear
import am.planogr.corelib.model.CalendarEvent
import am.planogr.corelib.model.DeleteCalendarEvent
import am.planogr.corelib.model.NetworkUnavailableException
import am.planogr.corelib.model.Schedule
import am.planogr.planogram.R
import am.planogr.planogram.architecture.BaseStatefulViewModel
import am.planogr.planogram.architecture.Event
import am.planogr.planogram.architecture.ViewStateError
import am.planogr.planogram.architecture.ViewStateLoading
import am.planogr.planogram.architecture.ViewStateRequestImpl
import am.planogr.planogram.architecture.ViewStateResultImpl
import am.planogr.planogram.calendar.models.MonthLoadResult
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
import am.planogr.planogram.schedule.clean.view.details.AgnosticScheduleDetailActivity
import am.planogr.planogram.utils.AppUtils

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The constructor is private, so create in the companion is the way to build one; each usecase is
 * held for the lifetime of the view model.
 */
class CalendarEventsViewModel private constructor(
    private val loadEventsForDateUseCase: LoadEventsForDateUsecase,
    private val loadEventsForMonthUseCase: LoadEventsForMonthUsecase,
    private val refreshCalendarEventsUseCase: RefreshCalendarEventsUsecase,
    private val refreshSchedulesForDateUseCase: RefreshSchedulesForDateUsecase,
    private val getEventsForCalendarOnDateUseCase: GetEventsForCalendarOnDateUsecase,
    private val getEventsForDateUseCase: GetEventsForDateUsecase,
    private val sendScheduleToGridUseCase: SendScheduleToGridUsecase,
    private val postScheduleUseCase: PostScheduleUsecase,
    private val deleteScheduleUseCase: DeleteScheduleUsecase,
    private val deleteNoteUseCase: DeleteNoteUsecase
) : BaseStatefulViewModel<CalendarEventsViewState>(),
    ViewStateRequestImpl<CalendarEventsViewState.CalendarEventsRequest>,
    ViewStateResultImpl<CalendarEventsViewState.CalendarEventsResult>,
    CoroutineScope by CoroutineScope(Dispatchers.IO) {

    /**
     * Each value is wrapped in Event, and every update builds a new Event around a copied state
     * rather than mutating the old one.
     */
    override val state: MutableLiveData<Event<CalendarEventsViewState>> = MutableLiveData()

    /**
     * The state is seeded here so that peekState in the inform* methods always has a value to copy
     * from.
     */
    init {
        state.value = Event(generateState())
    }

    override fun generateState() = CalendarEventsViewState()

    /**
     * The update runs when the launched coroutine reaches the main thread, so it copies whatever
     * state is current then, not at call time; request, result and errors are kept as they are.
     */
    override fun informOfLoading(message: String?) {
        viewModelScope.launch(Dispatchers.Main) {
            state.value = Event(
                peekState().copy(loading = ViewStateLoading(loading = true, message = message))
            )
        }
    }

    override fun informOfLoading(messageResId: Int?) {
        viewModelScope.launch(Dispatchers.Main) {
            state.value = Event(
                peekState().copy(loading = ViewStateLoading(loading = true, messageResId = messageResId))
            )
        }
    }

    /**
     * An error clears any pending request and result and stops loading, so an observer sees only
     * the error in this state.
     */
    override fun informOfError(exception: Throwable?, title: String?, message: String?) {
        viewModelScope.launch(Dispatchers.Main) {
            state.value = Event(
                peekState().copy(
                    loading = ViewStateLoading(false),
                    request = CalendarEventsViewState.CalendarEventsRequest.None,
                    result = CalendarEventsViewState.CalendarEventsResult.None,
                    errors = ViewStateError(
                        exception = exception,
                        title = title,
                        message = message
                    )
                )
            )
        }
    }

    /**
     * Same as the text variant, but carries string resource ids for the observer to resolve
     * instead of ready text.
     */
    override fun informOfError(exception: Throwable?, titleResId: Int?, messageResId: Int?) {
        viewModelScope.launch(Dispatchers.Main) {
            state.value = Event(
                peekState().copy(
                    loading = ViewStateLoading(false),
                    request = CalendarEventsViewState.CalendarEventsRequest.None,
                    result = CalendarEventsViewState.CalendarEventsResult.None,
                    errors = ViewStateError(
                        exception = exception,
                        titleResId = titleResId,
                        messageResId = messageResId
                    )
                )
            )
        }
    }

    /**
     * A result clears the pending request and any earlier error, and ends loading.
     */
    override fun informOfResult(result: CalendarEventsViewState.CalendarEventsResult) {
        viewModelScope.launch(Dispatchers.Main) {
            state.value = Event(
                peekState().copy(
                    loading = ViewStateLoading(false),
                    request = CalendarEventsViewState.CalendarEventsRequest.None,
                    errors = ViewStateError(),
                    result = result
                )
            )
        }
    }

    /**
     * A request clears the previous result and errors and also sets loading to false, so
     * publishing a request hides a loading indicator started just before it.
     */
    override fun informOfRequest(request: CalendarEventsViewState.CalendarEventsRequest) {
        viewModelScope.launch(Dispatchers.Main) {
            state.value = Event(
                peekState().copy(
                    loading = ViewStateLoading(false),
                    errors = ViewStateError(),
                    result = CalendarEventsViewState.CalendarEventsResult.None,
                    request = request
                )
            )
        }
    }

    /**
     * Loading is shown and then two requests are published, month first and then today's date.
     * Because informOfRequest turns loading off, the first request already clears the flag set
     * here.
     */
    fun initialLoad() {
        informOfLoading(null as String?)
        val now = Date()
        triggerLoadForMonth(now.monthOfYear, now.whatYear)
        triggerLoadForDate(now)
    }

    /**
     * The month and date requests are published only from the refresh callback, and Date() is
     * taken inside it, so "now" is the moment the refresh finished.
     */
    fun refresh() {
        informOfLoading(null as String?)
        refreshCalendarEventsUseCase.execute {
            val now = Date()
            triggerLoadForMonth(now.monthOfYear, now.whatYear)
            triggerLoadForDate(now)
        }
    }

    /**
     * A null date does nothing, not even the loading indicator. On completion the month and date
     * are loaded directly rather than through requests, and the date result is marked as a
     * refresh.
     */
    fun refreshSchedulesForDate(date: Date?) {
        date?.let {
            informOfLoading(null as String?)
            refreshSchedulesForDateUseCase.execute(date) {
                loadEventsForMonth(date.monthOfYear, date.whatYear)
                loadEventsForDate(date, refresh = true)
            }
        }
    }

    /**
     * Only publishes a RequestSchedulesForDate; no data is read until loadEventsForDate is called.
     */
    fun triggerLoadForDate(date: Date?) {
        informOfRequest(CalendarEventsViewState.CalendarEventsRequest.RequestSchedulesForDate(date))
    }

    /**
     * The month is taken as given; initialLoad and refresh pass the monthOfYear of the current
     * date.
     */
    fun triggerLoadForMonth(month: Int, year: Int) {
        informOfRequest(CalendarEventsViewState.CalendarEventsRequest.RequestSchedulesForMonth(month, year))
    }

    /**
     * The events are read synchronously through getEventsForDate on the calling thread, and only
     * the state update is moved to the main thread.
     */
    fun loadEventsForDate(date: Date?, refresh: Boolean = false) {
        informOfResult(
            CalendarEventsViewState.CalendarEventsResult.LoadSchedulesForDate(
                date = date,
                items = getEventsForDate(date),
                refresh = refresh
            )
        )
    }

    /**
     * On success the month and year are copied into MonthLoadResult, so an observer can tell which
     * month the items belong to even when several loads finish out of order.
     */
    fun loadEventsForMonth(month: Int, year: Int) {
        loadEventsForMonthUseCase.execute(month, year) {
            // Any error reported by the usecase ends in a generic error state; the result is not
            // looked at.
            if (it.error != null) {
                informOfError(it.error, "Error", "Unable to load schedules for month")
            } else {
                informOfResult(
                    CalendarEventsViewState.CalendarEventsResult.LoadSchedulesForMonth(
                        items = MonthLoadResult(
                            month = month,
                            year = year,
                            items = it.result as List<am.planogr.planogram.calendar.models.Event>
                        )
                    )
                )
            }
        }
    }

    /**
     * Returns the usecase's answer directly, without touching the view state.
     */
    fun getEventsForCalendarOnDate(date: Date?) = getEventsForCalendarOnDateUseCase.execute(date)

    /**
     * Used by loadEventsForDate and available to callers who need the list without publishing it.
     */
    fun getEventsForDate(date: Date?) = getEventsForDateUseCase.execute(date)

    fun learnMoreAbout(event: CalendarEvent) {
        informOfRequest(CalendarEventsViewState.CalendarEventsRequest.RequestLearnMore(event))
    }

    /**
     * The details intent is built here and handed out inside the request, so the observer only has
     * to start it.
     */
    fun viewScheduleDetails(context: Context?, schedule: Schedule) {
        informOfRequest(
            CalendarEventsViewState.CalendarEventsRequest.RequestViewDetails(
                AgnosticScheduleDetailActivity.Factory.newIntent(context, schedule)
            )
        )
    }

    fun onSendToGridRequested(schedule: Schedule) {
        informOfRequest(CalendarEventsViewState.CalendarEventsRequest.RequestSendToGrid(schedule))
    }

    /**
     * Connectivity is checked before anything else; offline, no usecase call is made and the error
     * carries NetworkUnavailableException.
     */
    fun sendToGrid(context: Context?, schedule: Schedule) {
        if (AppUtils.isNetworkAvailable(context)) {
            informOfLoading(R.string.sending_to_grid)
            sendScheduleToGridUseCase.execute(schedule) {
                if (it.error != null) {
                    informOfError(it.error, "Error", "Unable to send schedule back to grid")
                } else {
                    // Success needs both no error and a non-null Schedule result; a result of any
                    // other type is reported as an error with no exception.
                    if (it.result != null && it.result is Schedule) {
                        informOfResult(
                            CalendarEventsViewState.CalendarEventsResult.ScheduleSentToGrid(it.result)
                        )
                    } else {
                        informOfError(null, "Error", "Unable to send schedule back to grid")
                    }
                }
            }
        } else {
            // With a null context the message is null, and only the "Error" title remains.
            informOfError(
                NetworkUnavailableException(),
                "Error",
                context?.getString(R.string.check_internet)
            )
        }
    }

    fun onPostNowRequested(schedule: Schedule) {
        informOfRequest(CalendarEventsViewState.CalendarEventsRequest.RequestPostNow(schedule))
    }

    /**
     * Starts the post and publishes nothing, so loading, result and errors stay as they were.
     */
    fun postNow(schedule: Schedule) {
        postScheduleUseCase.execute(schedule)
    }

    fun onCopyCaptionRequested(schedule: Schedule) {
        informOfRequest(
            CalendarEventsViewState.CalendarEventsRequest.RequestCopyCaption(caption = schedule.caption)
        )
    }

    /**
     * With no context the result message falls back to "Copied!".
     */
    fun copyCaption(context: Context?, caption: String?) {
        AppUtils.copyCaptionToClipboard(context, caption)
        informOfResult(
            CalendarEventsViewState.CalendarEventsResult.CaptionCopied(
                message = context?.getString(R.string.calendar_caption_copied_message) ?: "Copied!"
            )
        )
    }

    /**
     * The comment is an empty string when the schedule reports no first comment, and may be null
     * if it reports one but scheduleComment is null.
     */
    fun onCopyFirstCommentRequested(schedule: Schedule) {
        val comment =
            if (schedule.hasScheduleComment()) schedule.scheduleComment?.comment else ""
        informOfRequest(
            CalendarEventsViewState.CalendarEventsRequest.RequestCopyFirstComment(comment = comment)
        )
    }

    fun copyFirstComment(context: Context?, comment: String?) {
        AppUtils.copyCaptionToClipboard(context, comment)
        informOfResult(
            CalendarEventsViewState.CalendarEventsResult.FirstCommentCopied(
                message =
                context?.getString(R.string.calendar_first_comment_copied_message) ?: "Copied!"
            )
        )
    }

    fun onDeleteRequested(schedule: Schedule) {
        informOfRequest(CalendarEventsViewState.CalendarEventsRequest.RequestDeleteSchedule(schedule))
    }

    /**
     * Follows the same network check and success test as sendToGrid, with a deleting message while
     * it waits.
     */
    fun delete(context: Context?, schedule: Schedule) {
        if (AppUtils.isNetworkAvailable(context)) {
            informOfLoading(R.string.deleting)
            deleteScheduleUseCase.execute(schedule) {
                if (it.error != null) {
                    informOfError(it.error, "Error", "Unable to delete post")
                } else {
                    if (it.result != null && it.result is Schedule) {
                        // The day's list is reloaded and published first, then ScheduleDeleted is
                        // published and replaces it as the current result. Both updates are queued
                        // on the main thread in that order.
                        loadEventsForDate(schedule.scheduleDate)
                        informOfResult(
                            CalendarEventsViewState.CalendarEventsResult.ScheduleDeleted(it.result)
                        )
                    } else {
                        informOfError(null, "Error", "Unable to delete post")
                    }
                }
            }
        } else {
            informOfError(
                NetworkUnavailableException(),
                "Error",
                context?.getString(R.string.check_internet)
            )
        }
    }

    /**
     * eventStart is carried in the request so that it can be handed back to deleteNote, which
     * reloads that date afterwards.
     */
    fun onNoteDeleteRequested(event: CalendarEvent, eventStart: Date?) {
        informOfRequest(
            CalendarEventsViewState.CalendarEventsRequest.RequestDeleteNote(event, eventStart)
        )
    }

    /**
     * series defaults to false and is passed unchanged to the usecase; eventStart is used only to
     * choose which date to reload after success.
     */
    fun deleteNote(
        context: Context?,
        event: CalendarEvent,
        series: Boolean = false,
        eventStart: Date?
    ) {
        if (AppUtils.isNetworkAvailable(context)) {
            informOfLoading(R.string.deleting)
            deleteNoteUseCase.invoke(event, series) {
                if (it.error != null) {
                    informOfError(it.error, "Error", "Unable to delete note")
                } else {
                    // Here the success check expects a DeleteCalendarEvent instead of a Schedule.
                    if (it.result != null && it.result is DeleteCalendarEvent) {
                        // A null eventStart is passed on as is to loadEventsForDate and the date
                        // usecase.
                        loadEventsForDate(eventStart)
                        informOfResult(
                            CalendarEventsViewState.CalendarEventsResult.NoteDeleted(it.result)
                        )
                    } else {
                        informOfError(null, "Error", "Unable to delete note")
                    }
                }
            }
        } else {
            informOfError(
                NetworkUnavailableException(),
                "Error",
                context?.getString(R.string.check_internet)
            )
        }
    }

    /**
     * Each argument is passed by name to the matching constructor parameter; this is how callers
     * outside the class build one.
     */
    companion object {
        fun create(
            loadEventsForDateUseCase: LoadEventsForDateUsecase,
            loadEventsForMonthUseCase: LoadEventsForMonthUsecase,
            refreshCalendarEventsUseCase: RefreshCalendarEventsUsecase,
            refreshSchedulesForDateUseCase: RefreshSchedulesForDateUsecase,
            getEventsForCalendarOnDateUseCase: GetEventsForCalendarOnDateUsecase,
            getEventsForDateUseCase: GetEventsForDateUsecase,
            sendScheduleToGridUseCase: SendScheduleToGridUsecase,
            postScheduleUseCase: PostScheduleUsecase,
            deleteScheduleUseCase: DeleteScheduleUsecase,
            deleteNoteUseCase: DeleteNoteUsecase
        ) = CalendarEventsViewModel(
            loadEventsForDateUseCase = loadEventsForDateUseCase,
            loadEventsForMonthUseCase = loadEventsForMonthUseCase,
            refreshCalendarEventsUseCase = refreshCalendarEventsUseCase,
            refreshSchedulesForDateUseCase = refreshSchedulesForDateUseCase,
            getEventsForCalendarOnDateUseCase = getEventsForCalendarOnDateUseCase,
            getEventsForDateUseCase = getEventsForDateUseCase,
            sendScheduleToGridUseCase = sendScheduleToGridUseCase,
            postScheduleUseCase = postScheduleUseCase,
            deleteScheduleUseCase = deleteScheduleUseCase,
            deleteNoteUseCase = deleteNoteUseCase
        )
    }
}
