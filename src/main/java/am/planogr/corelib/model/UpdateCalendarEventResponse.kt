/*
 * Reports data only when the response's updateCalendarEvent is non-null, and returns that event,
 * or null, as the result.
 */
package am.planogr.corelib.model

class UpdateCalendarEventResponse : GraphResult<UpdateCalendarEventResult, CalendarEvent>() {
    override fun hasData() = data?.updateCalendarEvent != null
    override fun result() = data?.updateCalendarEvent
}
