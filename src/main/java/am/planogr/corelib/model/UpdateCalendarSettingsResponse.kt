/*
 * Reports data only when updateCalendarSettings is non-null, and returns those settings, or null,
 * as the result.
 */
package am.planogr.corelib.model

class UpdateCalendarSettingsResponse : GraphResult<UpdateCalendarSettingsResult, UpdateCalendarSettings>() {
    override fun hasData() = data?.updateCalendarSettings != null
    override fun result() = data?.updateCalendarSettings
}
