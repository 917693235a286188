/*
 * Result payload holding a platformSchedule value that may be null.
 */
package am.planogr.corelib.model

data class PlatformScheduleResult (
    val platformSchedule: PlatformSchedule?
)
