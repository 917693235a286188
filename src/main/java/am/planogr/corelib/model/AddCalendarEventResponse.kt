/*
 * Wraps the add-calendar-event reply, giving the CalendarEvent or null when absent.
 */
package am.planogr.corelib.model

class AddCalendarEventResponse : GraphResult<AddCalendarEventResult, CalendarEvent>() {
    override fun hasData() = data?.addCalendarEvent != null
    override fun result() = data?.addCalendarEvent
}
