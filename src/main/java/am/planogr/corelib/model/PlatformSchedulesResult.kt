/*
 * Result payload holding a PlatformSchedules value that may be null.
 */
package am.planogr.corelib.model

data class PlatformSchedulesResult (
    val platformSchedules: PlatformSchedules?
)
