/*
 * Layout modes for schedule views; the tab layout always passes GRID.
 */
package am.planogr.planogram.videoplatform.ui

enum class PlatformScheduleViewLayout {
    GRID,
    LIST
}
