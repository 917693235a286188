/*
 * Defines the bookmark view-state inputs: refreshing a tab, with force defaulting to false, or
 * opening one media asset's detail.
 */
package am.planogr.planogram.videoplatformbookmark.repository

import am.planogr.corelib.model.UserMediaAsset
import com.talsalio.android.arch.PGViewStateEvent

sealed class BookmarkEvent : PGViewStateEvent() {
    data class Refresh(val tab: BookmarkTab, val force: Boolean = false) : BookmarkEvent()
    data class OpenDetail(val bookmark: UserMediaAsset) : BookmarkEvent()
}
