/*
 * Carries the nullable deletePlatformSchedule flag that PlatformScheduleDeleteResponse reads.
 */
package am.planogr.corelib.model

data class PlatformScheduleDelete(
    val deletePlatformSchedule: Boolean?
)
