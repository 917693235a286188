/*
 * Holds the nullable platformScheduleGroup that PlatformScheduleGroupResponse unwraps.
 */
package am.planogr.corelib.model

data class PlatformScheduleGroupResult(
    val platformScheduleGroup: PlatformScheduleGroup?
)
