/*
 * Wraps one PlatformSchedule as the input of a schedule notification request.
 */
package am.planogr.corelib.model

data class PlatformScheduleNotificationInput (
    val input: PlatformSchedule
)
