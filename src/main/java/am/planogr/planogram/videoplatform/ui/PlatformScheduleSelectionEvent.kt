/*
 * Lists the user actions that the schedule selection screen sends to its view model. These are:
 * refresh one tab (force skips the already-loaded check), open or post a schedule, create a post,
 * and show bookmarks.
 */
package am.planogr.planogram.videoplatform.ui

import am.planogr.corelib.model.PlatformSchedule
import com.talsalio.android.arch.PGViewStateEvent

sealed class PlatformScheduleSelectionEvent : PGViewStateEvent() {

    data class Refresh(val tab: PlatformScheduleTab, val force: Boolean = false) : PlatformScheduleSelectionEvent()
    data class OpenDetail(val platformSchedule: PlatformSchedule) : PlatformScheduleSelectionEvent()
    data class PostNow(val platformSchedule: PlatformSchedule) : PlatformScheduleSelectionEvent()
    object CreatePost : PlatformScheduleSelectionEvent()
    object ShowBookmarks : PlatformScheduleSelectionEvent()
}
