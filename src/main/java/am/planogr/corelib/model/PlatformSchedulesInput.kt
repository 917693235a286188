/*
 * Wraps a PlatformSchedulesFilter as the input of a schedules request.
 */
package am.planogr.corelib.model

data class PlatformSchedulesInput (
    val filter: PlatformSchedulesFilter
)
