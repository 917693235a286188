/*
 * Holds the reply's setPlatformSchedulesPosted flag, which may be null.
 */
package unnamed

data class PlatformSchedulePostedResult(
    val setPlatformSchedulesPosted: Boolean?,
)
