/*
 * Returns the calendarSettings payload as the result, and hasData is true only when that payload
 * is non-null.
 */
package am.planogr.corelib.model

class CalendarSettingsResponse : GraphResult<CalendarSettingsResult, CalendarSettings>() {
    override fun hasData(): Boolean = data?.calendarSettings != null
    override fun result(): CalendarSettings? = data?.calendarSettings
}
