/*
 * Closed set of video preview actions: AddCover and Swap carry an EditorAsset, Share carries a
 * ScheduleAsset, and Close is a payload-free singleton.
 */
package am.planogr.planogram.preview.video

import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.editor.model.EditorAsset

sealed class VideoPreviewAction {
    data class AddCover(val asset: EditorAsset) : VideoPreviewAction()
    data class Swap(val asset: EditorAsset) : VideoPreviewAction()
    data class Share(val asset: ScheduleAsset) : VideoPreviewAction()
    object Close : VideoPreviewAction()
}
