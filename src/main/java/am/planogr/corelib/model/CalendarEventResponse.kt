/*
 * Pulls the single calendar event out of a GraphResult payload, and hasData reports whether it
 * exists.
 */
package am.planogr.corelib.model

class CalendarEventResponse : GraphResult<CalendarEventResult, CalendarEvent>() {

    override fun hasData(): Boolean {
        return data?.calendarEvent != null
    }

    override fun result(): CalendarEvent? {
        return data?.calendarEvent
    }
}
