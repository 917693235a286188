/*
 * Contract for a posted-schedules screen with first and further loads. Both slide flags default to
 * false, and the rest must be implemented.
 */
package am.planogr.planogram.calendar.old.impl

interface ScheduleCalendarPostedImpl {
    fun loadPostedSchedules()
    fun loadMorePostedSchedules()

    fun enableSlideOnClick(): Boolean {
        return false
    }

    fun enableSlideOptions(): Boolean {
        return false
    }

    fun schedulePostedEmptyMessage(): Int
    fun shouldLoadInternal(): Boolean

    fun updateHistoryUI(hasHistory: Boolean)
}
