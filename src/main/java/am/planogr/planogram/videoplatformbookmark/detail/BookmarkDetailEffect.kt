/*
 * One-off actions the bookmark detail screen can be asked to perform: confirm a delete or unsaved
 * changes, show or hide a progress dialog, flag an invalid URL, show a resource-based dialog, or
 * exit.
 */
package am.planogr.planogram.videoplatformbookmark.detail

import androidx.annotation.StringRes
import com.talsalio.android.arch.PGViewStateEffect

sealed class BookmarkDetailEffect : PGViewStateEffect() {
  /**
   * The callback takes part in data-class equality, so two otherwise identical confirmations
   * holding different lambdas compare unequal.
   */
  data class DeleteConfirmation(
    @StringRes val titleResId: Int = -1,
    @StringRes val confirmResId: Int,
    val onConfirmation: () -> Unit,
  ) : BookmarkDetailEffect()
  object SaveChangesConfirmation : BookmarkDetailEffect()
  data class ShowProgressDialog(@StringRes val resId: Int) : BookmarkDetailEffect()
  object HideProgressDialog : BookmarkDetailEffect()
  object InvalidUrl: BookmarkDetailEffect()
  data class DisplayDialogWithRes(
    @StringRes val titleRes: Int,
    @StringRes val messageRes: Int,
    @StringRes val okLabel: Int,
  ) : BookmarkDetailEffect()
  /**
   * The result is null unless one is given.
   */
  data class Exit(val result: Int? = null) : BookmarkDetailEffect()
}
