/*
 * Splits the events from a bulk add into newly added and updated lists.
 */
package am.planogr.corelib.model

data class AddCalendarEventsEntities (
        val addedEvents: List<CalendarEvent>,
        val updatedEvents: List<CalendarEvent>
)
