/*
 * Describes the note edit screen as one immutable value: a loading flag, errors, a request and a
 * result. The request is a pending action for the view: cancel, open or close the date picker or
 * the repeat intervals, or save. The result carries data for the form to display. Every field
 * defaults to idle or None, so an empty constructor gives a blank state.
 */
package am.planogr.planogram.calendar.views.notes

import am.planogr.planogram.architecture.ViewState
import am.planogr.planogram.architecture.ViewStateError
import am.planogr.planogram.architecture.ViewStateLoading
import am.planogr.planogram.architecture.ViewStateRequest
import am.planogr.planogram.architecture.ViewStateResult

import java.util.Date

data class CalendarNoteEditViewState(
    override val loading: ViewStateLoading = ViewStateLoading(false),
    override val request: NoteEditRequest = NoteEditRequest.None,
    override val result: NoteEditResult = NoteEditResult.None,
    val errors: ViewStateError = ViewStateError()
) : ViewState() {

    sealed class NoteEditRequest : ViewStateRequest() {

        object None : NoteEditRequest()

        object RequestCancel : NoteEditRequest()

        /**
         * Carries the date that the picker should open on.
         */
        data class RequestOpenDatePicker(val startDate: Date) : NoteEditRequest()

        object RequestCloseDatePicker : NoteEditRequest()

        object RequestOpenRepeatIntervals : NoteEditRequest()

        object RequestCloseRepeatIntervals : NoteEditRequest()

        data class RequestSave(val series: Boolean) : NoteEditRequest()
    }

    sealed class NoteEditResult : ViewStateResult() {

        object None : NoteEditResult()

        /**
         * Fills the whole form in one step with the note and both option lists.
         * LoadRepeatIntervals and LoadColorSwatches replace only one list.
         */
        data class Populate(
            val data: CalendarNoteEdit,
            val repeatOptions: List<RepeatIntervalUi>,
            val colorOptions: List<ColorSwatch>
        ) : NoteEditResult()

        data class LoadRepeatIntervals(val intervals: List<RepeatIntervalUi>) : NoteEditResult()

        data class LoadColorSwatches(val colors: List<ColorSwatch>) : NoteEditResult()

        data class LoadDate(val startDate: Date) : NoteEditResult()

        /**
         * Signals that the save finished and carries no data.
         */
        object Saved : NoteEditResult()
    }
}
