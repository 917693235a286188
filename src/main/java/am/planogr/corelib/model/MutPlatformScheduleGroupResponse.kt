/*
 * Unwraps a schedule-group mutation reply. hasData is true exactly when result() is non-null.
 */
package am.planogr.corelib.model

class MutPlatformScheduleGroupResponse : GraphResult<MutPlatformScheduleGroupResult, PlatformScheduleGroup?>() {
	override fun hasData(): Boolean {
		return data?.mutPlatformScheduleGroup?.platformScheduleGroup != null
	}

	override fun result(): PlatformScheduleGroup? {
		return data?.mutPlatformScheduleGroup?.platformScheduleGroup
	}
}
