/*
 * Page, limit and isPosted values carried by PlatformSchedulesInput.
 */
package am.planogr.corelib.model

data class PlatformSchedulesFilter (
    val page: Int,
    val limit: Int,
    val isPosted: Boolean
)
