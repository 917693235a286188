/*
 * Holds the nullable calendar event list of a response payload.
 */
package am.planogr.corelib.model

data class CalendarResult(val calendar: CalendarEventList?)
