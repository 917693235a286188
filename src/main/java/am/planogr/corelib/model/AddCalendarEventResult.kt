/*
 * Data payload with the added CalendarEvent, which may be null.
 */
package am.planogr.corelib.model

data class AddCalendarEventResult(val addCalendarEvent: CalendarEvent?)
