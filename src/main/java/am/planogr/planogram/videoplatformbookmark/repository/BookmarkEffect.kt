/*
 * Defines the one-shot effects a bookmark view state emits: dialogs whose message is either
 * literal text or a resource ID, showing and hiding a progress dialog, load start and finish
 * markers, and opening a media asset's detail.
 */
package am.planogr.planogram.videoplatformbookmark.repository

import am.planogr.corelib.model.UserMediaAsset
import am.planogr.planogram.videoplatform.repository.ErrorRecord
import com.talsalio.android.arch.PGViewStateEffect

sealed class BookmarkEffect : PGViewStateEffect() {
    data class DisplayDialogWithString(val titleRes: Int, val message: String, val okLabel: Int) : BookmarkEffect()
    data class DisplayDialogWithRes(val titleRes: Int, val messageRes: Int, val okLabel: Int) : BookmarkEffect()
    data class ShowProgressDialog(val stringResId: Int) : BookmarkEffect()
    object HideProgressDialog : BookmarkEffect()
    data class LoadStarted(val tab: BookmarkTab?, val page: Int) : BookmarkEffect()
    /**
     * Repeats LoadStarted's nullable tab and page so an observer can pair the two; the error field
     * is nullable.
     */
    data class LoadFinished(val tab: BookmarkTab?, val page: Int, val error: ErrorRecord?) : BookmarkEffect()
    data class OpenDetail(val bookmark: UserMediaAsset) : BookmarkEffect()
}
