/*
 * Wraps the nullable calendarSettings field of a response's data payload.
 */
package am.planogr.corelib.model

data class CalendarSettingsResult(
        val calendarSettings: CalendarSettings?
)
