/*
 * Defines navigation routes for the detail and full-caption screens.
 */
package am.planogr.planogram.videoplatformdetail.ui

sealed class ScheduleDetailScreen(val route: String) {
    object Detail : ScheduleDetailScreen("detail")
    object FullCaption : ScheduleDetailScreen("caption")
}
