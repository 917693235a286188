/*
 * Unwraps deletePlatformSchedule from data; a false flag still counts as data, and only null does
 * not.
 */
package am.planogr.corelib.model

open class PlatformScheduleDeleteResponse: GraphResult<PlatformScheduleDelete, Boolean?>() {

    override fun hasData() = data?.deletePlatformSchedule != null

    override fun result() =  data?.deletePlatformSchedule
}
