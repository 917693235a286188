/*
 * Unwraps the platformScheduleGroups page from data and reports no data when either level is null.
 */
package am.planogr.corelib.model

class PlatformScheduleGroupsResponse : GraphResult<PlatformScheduleGroupsResult, PlatformScheduleGroups?>() {

    override fun hasData() = data?.platformScheduleGroups != null

    override fun result() = data?.platformScheduleGroups
}
