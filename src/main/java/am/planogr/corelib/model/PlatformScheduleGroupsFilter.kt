/*
 * Groups non-null page and limit integers with a type string into one filter object.
 */
package am.planogr.corelib.model

data class PlatformScheduleGroupsFilter(
    val page: Int,
    val limit: Int,
    val type: String
)
