/*
 * Wraps one non-null PlatformSchedule under the field name input.
 */
package am.planogr.corelib.model

data class PlatformScheduleInput(
        val input: PlatformSchedule
)
