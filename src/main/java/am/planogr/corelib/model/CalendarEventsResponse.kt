/*
 * Pulls the calendar event list out of a GraphResult payload, and hasData reports whether it is
 * non-null.
 */
package am.planogr.corelib.model

class CalendarEventsResponse : GraphResult<CalendarResult, CalendarEventList>() {

    override fun hasData(): Boolean {
        return data?.calendar != null
    }

    override fun result(): CalendarEventList? {
        return data?.calendar
    }
}
