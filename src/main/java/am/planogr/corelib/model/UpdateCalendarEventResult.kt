/*
 * Holds the nullable updateCalendarEvent that UpdateCalendarEventResponse checks in hasData and
 * returns from result.
 */
package am.planogr.corelib.model

@Suppress(
    "EXPERIMENTAL_API_USAGE",
    "EXPERIMENTAL_UNSIGNED_LITERALS",
    "EXPERIMENTAL_IS_NOT_ENABLED"
)
data class UpdateCalendarEventResult(
    val updateCalendarEvent: CalendarEvent?
)
