/*
 * Holds the nullable calendar event field of a response payload.
 */
package am.planogr.corelib.model

data class CalendarEventResult(val calendarEvent: CalendarEvent?)
