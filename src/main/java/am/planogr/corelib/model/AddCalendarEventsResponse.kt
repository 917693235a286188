/*
 * Wraps the bulk add-calendar-events reply; result() repacks the added and updated lists into a
 * Tuple2 in that order, or gives null when absent.
 */
package am.planogr.corelib.model

import am.planogr.corelib.operators.Tuple2

class AddCalendarEventsResponse : GraphResult<AddCalendarEventsResult, Tuple2<List<CalendarEvent>, List<CalendarEvent>>>() {
    override fun hasData() = data?.addCalendarEvents != null
    override fun result(): Tuple2<List<CalendarEvent>, List<CalendarEvent>>? =
            data?.addCalendarEvents?.let { Tuple2(it.addedEvents, it.updatedEvents) }
}
