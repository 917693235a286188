/*
 * Holds the nullable platformScheduleGroups that PlatformScheduleGroupsResponse unwraps.
 */
package am.planogr.corelib.model

data class PlatformScheduleGroupsResult(
        val platformScheduleGroups: PlatformScheduleGroups?
)
