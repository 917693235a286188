/*
 * Pulls the schedule list out of a GraphResult payload, and gives null when data is absent.
 */
package am.planogr.corelib.model

class QuickScheduleResponse : GraphResult<QuickSchedulePinResult, List<QuickSchedule>>() {
    override fun result() = data?.quickSchedules
    override fun hasData() = data?.quickSchedules != null
}
