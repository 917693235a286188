/*
 * Unwraps platformScheduleGroup from data; hasData is false when either data or the group is null.
 */
package am.planogr.corelib.model

class PlatformScheduleGroupResponse : GraphResult<PlatformScheduleGroupResult, PlatformScheduleGroup?>() {

    override fun hasData() = data?.platformScheduleGroup != null

    override fun result() = data?.platformScheduleGroup
}
