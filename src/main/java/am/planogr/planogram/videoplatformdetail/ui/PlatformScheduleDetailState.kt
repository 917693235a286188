/*
 * Holds the view state of the platform schedule detail screen. It bundles the schedule with its
 * caption, sound, media metadata, token status, errors and per-network flags, and every field
 * except the schedule has a default.
 */
package am.planogr.planogram.videoplatformdetail.ui

import am.planogr.corelib.model.PlatformSchedule
import am.planogr.corelib.utils.MediaMetaData
import am.planogr.planogram.accounts.model.TokenState
import am.planogr.planogram.error.ErrorData
import am.planogr.planogram.post.readyshare.SocialNetwork

import com.talsalio.android.arch.PGViewState

/**
 * Being a data class, it is updated through copy(). A new state starts on TikTok with a valid
 * token, no errors and metadata still marked as needing to be obtained.
 */
data class PlatformScheduleDetailState(
    val schedule: PlatformSchedule,
    val bookmarkPreviewState: BookmarkPreviewState = BookmarkPreviewState.None,
    val caption: String? = null,
    val captionMaxCount: Int? = null,
    val currentPlatformType: SocialNetwork = SocialNetwork.TIKTOK,
    val soundURL: String? = null,
    val errors: List<ErrorData>? = mutableListOf(),
    val tokenState: TokenState = TokenState.Valid,
    val mediaMetaData: MediaMetaData? = null,
    val isMediaMetaDataNeedToObtain: Boolean = true,
    val platformsState: Map<SocialNetwork, Boolean> = hashMapOf()
) : PGViewState
