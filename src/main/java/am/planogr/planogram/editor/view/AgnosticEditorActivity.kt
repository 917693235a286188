/*
 * Picks which platform-specific editor activity to open for an account, and holds the intent extra
 * keys and editor mode values those editors share. Each newIntent overload checks whether the
 * account type is pinterest and passes its arguments to PinterestEditorActivity or
 * InstagramEditorActivity. Any other value, null included, goes to the Instagram editor.
 */
package am.planogr.planogram.editor.view

import am.planogr.corelib.model.Draft
import am.planogr.planogram.BaseToolbarActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.IntDef
import androidx.viewbinding.ViewBinding
import com.talsalio.shared.data.AccountType

abstract class AgnosticEditorActivity<VB: ViewBinding> : BaseToolbarActivity<VB>() {

  /**
   * EditorMode limits mode parameters to the four MODE_ constants below, so lint can flag other
   * integers at call sites.
   */
  @Retention(AnnotationRetention.RUNTIME)
  @IntDef(MODE_SCHEDULE, MODE_STORY, MODE_DRAFT, MODE_STORY_DRAFT)
  annotation class EditorMode

  companion object Factory {
    const val EXTRA_MODE = "mode"
    const val EXTRA_URIS = "uris"
    const val EXTRA_DRAFT = "draft"
    const val EXTRA_STOCK_PHOTOS = "stock_photos"
    const val EXTRA_SHARE_IMPORT = "share_import"

    const val MODE_SCHEDULE = 0
    const val MODE_STORY = 1
    const val MODE_DRAFT = 2
    const val MODE_STORY_DRAFT = 3

    @JvmStatic
    fun newIntent(accountType: AccountType?, caller: Context, @EditorMode mode: Int): Intent {
      return if (accountType == AccountType.pinterest) {
        PinterestEditorActivity.newIntent(caller, mode)
      } else {
        InstagramEditorActivity.newIntent(caller, mode)
      }
    }

    @JvmStatic
    fun newIntent(accountType: AccountType?, caller: Context, @EditorMode mode: Int, stockPhotos: Boolean? = false): Intent {
      return if (accountType == AccountType.pinterest) {
        PinterestEditorActivity.newIntent(caller, mode, stockPhotos)
      } else {
        InstagramEditorActivity.newIntent(caller, mode, stockPhotos)
      }
    }

    @JvmStatic
    fun newIntent(accountType: AccountType?, caller: Context, @EditorMode mode: Int, contentUris: ArrayList<Uri>): Intent {
      return if (accountType == AccountType.pinterest) {
        PinterestEditorActivity.newIntent(caller, mode, contentUris)
      } else {
        InstagramEditorActivity.newIntent(caller, mode, contentUris)
      }
    }

    @JvmStatic
    fun newIntent(accountType: AccountType?, caller: Context, draft: Draft): Intent {
      return if (accountType == AccountType.pinterest) {
        // The Pinterest editor gets only the draft's isGridDraft flag, while the Instagram editor
        // receives the whole Draft.
        PinterestEditorActivity.newIntent(caller, draft.isGridDraft)
      } else {
        InstagramEditorActivity.newIntent(caller, draft)
      }
    }
  }
}
