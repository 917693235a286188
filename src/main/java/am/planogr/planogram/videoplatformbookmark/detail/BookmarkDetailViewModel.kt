/*
 * Drives a bookmark detail screen: an initial state is built from an optional existing asset, UI
 * events arrive through process, and results go back either as state changes or as one-shot
 * effects such as dialogs, progress indicators and exit. Saving needs a successful preview; it
 * fetches and saves the preview URL with the notes and the active social account id, and when an
 * existing asset is being edited, that asset is then deleted through the same path the delete
 * button uses. Preview loading moves the state from Processing to Success or Fail.
 */
package am.planogr.planogram.videoplatformbookmark.detail

import am.planogr.corelib.model.BookmarkPreview
import am.planogr.corelib.model.UserMediaAsset
import am.planogr.planogram.R
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.videoplatformbookmark.usecases.DeleteUserMediaAssetUseCase
import am.planogr.planogram.videoplatformbookmark.usecases.GetAndSaveBookmarkUseCase
import am.planogr.planogram.videoplatformbookmark.usecases.GetBookmarkPreviewUseCase
import am.planogr.planogram.videoplatformdetail.ui.BookmarkPreviewState

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

import com.talsalio.android.arch.PGViewModel

class BookmarkDetailViewModel(
    bookmark: UserMediaAsset?,
    private val deleteUseCase: DeleteUserMediaAssetUseCase,
    private val getAndSaveBookmarkUseCase: GetAndSaveBookmarkUseCase,
    private val getBookmarkPreviewUseCase: GetBookmarkPreviewUseCase): PGViewModel<BookmarkDetailState,
        BookmarkDetailEvent,
        BookmarkDetailEffect>(initializeState(bookmark)) {

    companion object {
        private lateinit var initState: BookmarkDetailState
        /**
         * Notes and the preview link come from metadata entries whose name matches "notes" or
         * "url", ignoring case, and a missing entry gives an empty string; with no asset the
         * preview is None, so Save is refused until a preview loads. The built state is also kept
         * in the companion's initState field, which is shared by every instance.
         */
        private fun initializeState(bookmark: UserMediaAsset?) : BookmarkDetailState {
            val noteTextState = mutableStateOf(TextFieldValue(
                text = bookmark?.userMediaAssetsMetadata?.find {
                    it.name.equals("notes", true)
                }?.value ?: ""
            ))
            val bookmarkPreviewState = bookmark?.run {
                val url = urls?.medium.orEmpty()
                // For an existing asset the Success state is keyed by the medium image URL, or an
                // empty string when there is none.
                BookmarkPreviewState.Success(url,
                    BookmarkPreview(
                        null,
                        userMediaAssetsMetadata?.find {
                            it.name.equals("url", true)
                        }?.value ?: "",
                        urls?.medium,
                        caption,
                        contentType,
                        null))
            } ?: BookmarkPreviewState.None

            initState = BookmarkDetailState(userMediaAsset = bookmark,
                notesTextState = noteTextState,
                bookmarkPreviewState = bookmarkPreviewState)

            return initState
        }
    }

    override fun process(event: BookmarkDetailEvent) {
        when(event) {
            is BookmarkDetailEvent.OnCancelClick -> onCancelClicked()
            is BookmarkDetailEvent.OnSaveClick -> onSaveClicked()
            is BookmarkDetailEvent.OnDeleteClick -> {
                // The delete is not run here; the confirmation effect carries a callback that the
                // UI invokes to reach onDeleteClicked.
                emitEffect(BookmarkDetailEffect.DeleteConfirmation(
                    R.string.delete_bookmark_confirmation,
                    R.string.yes) {
                    onDeleteClicked()
                })

            }
            is BookmarkDetailEvent.GetBookmarkPreview -> {
                getBookmarkPreview(event.url)
            }
            is BookmarkDetailEvent.OnDeleteSoundUrlClick -> {
                onDeleteSoundUrlClick()
            }
        }
    }

    private fun onDeleteClicked() {
        // A bookmark that was never saved has no asset to delete, so an error dialog is shown
        // instead.
        lastState.userMediaAsset?.let {
            emitEffect(BookmarkDetailEffect.ShowProgressDialog(R.string.deleting))
            deleteBookmark(it.id)
        }?:run {
            emitEffect(BookmarkDetailEffect.DisplayDialogWithRes(
                R.string.error,
                R.string.try_later,
                R.string.ok))
        }
    }

    private fun deleteBookmark(id: Int?) {
        deleteUseCase(id) { result, error ->
            emitEffect(BookmarkDetailEffect.HideProgressDialog)
            // result is nullable, so only an explicit true counts as success; null or false shows
            // the error dialog.
            if (result == true) {
                emitEffect(BookmarkDetailEffect.Exit(-1))
            } else {
                emitEffect(BookmarkDetailEffect.DisplayDialogWithRes(
                    R.string.error,
                    R.string.try_later,
                    R.string.ok))
            }
        }
    }

    private fun onSaveClicked() {
        if (lastState.bookmarkPreviewState !is BookmarkPreviewState.Success) {
            emitEffect(BookmarkDetailEffect.InvalidUrl)
            return
        }

        // The state is read once, so the callback acts on the asset that was current when the save
        // began.
        val state = lastState
        emitEffect(BookmarkDetailEffect.ShowProgressDialog(R.string.saving))
        val url = (state.bookmarkPreviewState as? BookmarkPreviewState.Success)?.bookmarkPreview?.originalUrl ?: ""
        val notes = state.notesTextState.value.text
        // With no active account an empty id is sent.
        val socialAccountId = SocialAccountManager.getActiveAccount()?._1?.id.orEmpty()
        // When editing, a successful save goes on to delete the old asset; deleteBookmark then
        // hides the progress dialog and exits, so the dialog stays visible across both calls.
        getAndSaveBookmarkUseCase(url, notes, socialAccountId) { userMediaAsset, error ->
            if (userMediaAsset == null) {
                emitEffect(BookmarkDetailEffect.HideProgressDialog)
                emitEffect(BookmarkDetailEffect.DisplayDialogWithRes(
                    R.string.error,
                    R.string.try_later,
                    R.string.ok))
            } else
                state.userMediaAsset?.let {
                    deleteBookmark(it.id)
                }?:run {
                    //Success case
                    emitEffect(BookmarkDetailEffect.HideProgressDialog)
                    emitEffect(BookmarkDetailEffect.Exit(-1))
                }
        }
    }

    private fun onCancelClicked() {
        // hasChanges is a Compose state holder, and its current value decides whether to ask
        // before leaving.
        if (lastState.hasChanges.value) {
            emitEffect(BookmarkDetailEffect.SaveChangesConfirmation)
        } else {
            emitEffect(BookmarkDetailEffect.Exit())
        }
    }

    private fun getBookmarkPreview(url: String?) {
        // A new request made while a preview is Processing is dropped, not queued, so that URL is
        // never fetched.
        lastState?.let {
            if (it.bookmarkPreviewState is BookmarkPreviewState.Processing) {
                //if already processing then return
                return
            }
        }

        // A blank URL clears the preview, which makes a later Save emit InvalidUrl.
        if (url.isNullOrBlank()) {
            setState { copy(bookmarkPreviewState = BookmarkPreviewState.None) }
            return
        }

        setState { copy(bookmarkPreviewState = BookmarkPreviewState.Processing(url)) }
        getBookmarkPreviewUseCase(url!!) { preview, error ->
            setState {
                val bkState = preview?.let {
                    BookmarkPreviewState.Success(url, preview)
                } ?: BookmarkPreviewState.Fail(url, error?.message)
                copy(bookmarkPreviewState = bkState)
            }
        }
    }

    private fun onDeleteSoundUrlClick() {
        // Removing the preview marks the screen as changed, so Cancel asks for confirmation and
        // Save is refused until a new preview loads.
        setState { copy(bookmarkPreviewState = BookmarkPreviewState.None, hasChanges = mutableStateOf(true))  }
    }
}
