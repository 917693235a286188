/*
 * User actions on the bookmark detail screen: delete, save, cancel, removing the sound URL, or
 * asking for a link preview.
 */
package am.planogr.planogram.videoplatformbookmark.detail

import com.talsalio.android.arch.PGViewStateEvent

sealed class BookmarkDetailEvent : PGViewStateEvent() {

  object OnDeleteClick : BookmarkDetailEvent()
  object OnSaveClick : BookmarkDetailEvent()
  object OnCancelClick : BookmarkDetailEvent()
  object OnDeleteSoundUrlClick : BookmarkDetailEvent()
  /**
   * The URL may be null.
   */
  data class GetBookmarkPreview(val url: String?) : BookmarkDetailEvent()
}
