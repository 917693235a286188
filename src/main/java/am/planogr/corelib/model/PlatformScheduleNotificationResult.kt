/*
 * Result payload holding a mutPlatformSchedule value that may be null.
 */
package am.planogr.corelib.model

data class PlatformScheduleNotificationResult (
    val mutPlatformSchedule: PlatformSchedule?
)
