/*
 * Holds the nullable updateCalendarSettings that UpdateCalendarSettingsResponse checks in hasData
 * and returns from result.
 */
package am.planogr.corelib.model

@Suppress(
    "EXPERIMENTAL_API_USAGE",
    "EXPERIMENTAL_UNSIGNED_LITERALS",
    "EXPERIMENTAL_IS_NOT_ENABLED"
)
data class UpdateCalendarSettingsResult(
    val updateCalendarSettings: UpdateCalendarSettings?
)
