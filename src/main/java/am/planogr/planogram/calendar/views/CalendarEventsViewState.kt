/*
 * Holds one immutable snapshot for the calendar events view: a loading flag, the latest request,
 * the latest result and any errors. Requests describe actions such as loading a date or a month,
 * copying a caption or first comment, posting now, sending to the grid, deleting a schedule or
 * note, and opening details. Results describe outcomes for some of these actions.
 */
package am.planogr.planogram.calendar.views

import am.planogr.corelib.model.CalendarEvent
import am.planogr.corelib.model.DeleteCalendarEvent
import am.planogr.corelib.model.Schedule
import am.planogr.planogram.architecture.ViewState
import am.planogr.planogram.architecture.ViewStateError
import am.planogr.planogram.architecture.ViewStateLoading
import am.planogr.planogram.architecture.ViewStateRequest
import am.planogr.planogram.architecture.ViewStateResult
import am.planogr.planogram.calendar.models.DetailedEvent
import am.planogr.planogram.calendar.models.MonthLoadResult

import android.content.Intent

import java.util.Date

/**
 * The defaults give an idle state with no loading, no request, no result and an empty error
 * holder; copy can replace one field while keeping the rest.
 */
data class CalendarEventsViewState(
    override val loading: ViewStateLoading = ViewStateLoading(false),
    override val request: CalendarEventsRequest = CalendarEventsRequest.None,
    override val result: CalendarEventsResult = CalendarEventsResult.None,
    val errors: ViewStateError = ViewStateError()
) : ViewState() {

    /**
     * Sealed, so a when over a result can be exhaustive without an else branch.
     */
    sealed class CalendarEventsResult : ViewStateResult() {
        /**
         * Returns the requested date, which may be null, next to the events, plus a refresh flag.
         */
        data class LoadSchedulesForDate(
            val date: Date?,
            val items: List<DetailedEvent>,
            val refresh: Boolean
        ) : CalendarEventsResult()

        data class LoadSchedulesForMonth(
            val items: MonthLoadResult,
        ) : CalendarEventsResult()

        /**
         * The copy results carry only a message string, not the copied text.
         */
        data class CaptionCopied(val message: String) : CalendarEventsResult()
        data class FirstCommentCopied(val message: String) : CalendarEventsResult()
        data class ScheduleSentToGrid(val schedule: Schedule) : CalendarEventsResult()
        data class ScheduleDeleted(val schedule: Schedule) : CalendarEventsResult()
        data class NoteDeleted(val noteCalendarEvent: DeleteCalendarEvent) : CalendarEventsResult()
        object None : CalendarEventsResult()
    }

    /**
     * Each request names one action and carries only the data that action needs.
     */
    sealed class CalendarEventsRequest : ViewStateRequest() {
        data class RequestSchedulesForDate(val date: Date?) : CalendarEventsRequest()
        data class RequestSchedulesForMonth(val month: Int, val year: Int) : CalendarEventsRequest()
        data class RequestCopyCaption(val caption: String?) : CalendarEventsRequest()
        data class RequestCopyFirstComment(val comment: String?) : CalendarEventsRequest()
        data class RequestPostNow(val schedule: Schedule) : CalendarEventsRequest()
        data class RequestSendToGrid(val schedule: Schedule) : CalendarEventsRequest()
        data class RequestDeleteSchedule(val schedule: Schedule) : CalendarEventsRequest()
        /**
         * A note is deleted from the event plus a separate nullable start date, while NoteDeleted
         * reports a DeleteCalendarEvent instead.
         */
        data class RequestDeleteNote(
            val event: CalendarEvent,
            val eventStart: Date?
        ) : CalendarEventsRequest()

        /**
         * Carries a ready-built Android Intent rather than an event.
         */
        data class RequestViewDetails(val intent: Intent) : CalendarEventsRequest()
        data class RequestLearnMore(val event: CalendarEvent) : CalendarEventsRequest()

        /**
         * Together with CalendarEventsResult.None, this marks a state with nothing pending.
         */
        object None : CalendarEventsRequest()
    }
}
