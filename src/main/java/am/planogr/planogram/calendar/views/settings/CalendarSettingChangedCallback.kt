/*
 * Reports a failed settings change, or whether anything was modified.
 */
package am.planogr.planogram.calendar.views.settings

interface CalendarSettingChangedCallback {
    fun onError()
    fun onChanged(modified: Boolean)
}
