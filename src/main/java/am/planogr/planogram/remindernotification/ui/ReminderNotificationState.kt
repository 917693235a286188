/*
 * Screen state keyed by group id, social set and date. It holds Compose MutableState values per
 * post (posted flag) and per sound URL (preview state), which can change without copying the state
 * object.
 */
package am.planogr.planogram.remindernotification.ui

import am.planogr.planogram.model.PlatformPost
import am.planogr.planogram.videoplatformdetail.ui.BookmarkPreviewState

import androidx.compose.runtime.MutableState

import com.talsalio.android.arch.PGViewState

data class ReminderNotificationState(
    val groupId: Int,
    val socialSet: String,
    val date: String,
    val platformPostMarkedAsPosted: Map<PlatformPost, MutableState<Boolean>> =
        HashMap(),
    val soundUrlState: Map<String, MutableState<BookmarkPreviewState>> = HashMap(),
) : PGViewState
