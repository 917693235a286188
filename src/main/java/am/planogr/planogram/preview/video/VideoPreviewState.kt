/*
 * Holds one immutable snapshot of the video preview screen: the asset, an optional cover photo,
 * the reel and auto-post flags, and any error.
 */
package am.planogr.planogram.preview.video

import am.planogr.corelib.model.ScheduleAsset
import com.talsalio.ui.compose.common.UiError

internal data class VideoPreviewState(
    val coverPhoto: ScheduleAsset?,
    val asset: ScheduleAsset,
    val isReel: Boolean,
    val error: UiError?,
    val isAutoPost: Boolean = false
) {
    companion object {
        /**
         * Initial placeholder state with a blank asset, no cover, no error and both flags false.
         */
        val Empty = VideoPreviewState(null, ScheduleAsset(), false, null)
    }
}
