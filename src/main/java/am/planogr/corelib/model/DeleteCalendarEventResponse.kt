/*
 * Returns the deleted event, and hasData is true only when that event's id is non-null.
 */
package am.planogr.corelib.model

class DeleteCalendarEventResponse : GraphResult<DeleteCalendarEventResult, DeleteCalendarEvent>() {
    override fun hasData() = data?.deleteCalendarEvent?.id != null

    override fun result() = data?.deleteCalendarEvent
}
